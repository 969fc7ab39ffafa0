/*
 * Pops up an incoming audio or video call notice for a chat message, rings, and waits up to 30
 * seconds for the user. Answering hands the message to UserInfoUtils.startJitsi. Refusing, or
 * letting the timer run out, clears the shared "call_status" flag in ExtraDataUtil, notifies the
 * other side through pushStatusMsg and closes the popup. While the popup is open, "call_status"
 * holds "busy". closeNotification is the common exit, stopping timer tasks and the ringtone before
 * closing.
 */
package com.cytalin.commonunification.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.commonunification.R;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.TimerUtil;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.base.BaseResponse;
import com.cytalin.instantmessage.base.network.ConfigServer;
import com.cytalin.instantmessage.base.utils.DisplayUtil;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.LogUtils;
import com.cytalin.instantmessage.base.utils.ViewBindUtil;
import com.cytalin.unificationapilibrary.im.chat.ImChatRequestApi;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.register.RegisterRequestApi;
import com.cytalin.unificationapilibrary.reqListener.RequestListener;
import com.cytalin.unificationmanagement.library.customview.BasePopWindow;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

import org.apache.commons.collections.map.LinkedMap;
import org.json.JSONObject;

/**
 * @Title: CallNotificaionVoicePopView
 * @Description: 通知框
 */
public class CallNotificaionVoicePopView extends BasePopWindow {
    private LinearLayout linear_root, linear_answer, linear_refuse;
    private TextView tv_sender_name, tv_sender_type;
    private RoundImageView iv_sender_avator;
    /**
     * The incoming call message: it supplies the caller's name, photo and content type, and its
     * record id becomes the session id in status pushes.
     */
    private ImChatMessageEntity message;


    public CallNotificaionVoicePopView(Context context, ImChatMessageEntity _message) {
        super(context, R.layout.notification_voice_view_layout);
        this.message = _message;
        // setListener uses the bound views, so it relies on initView having run inside the super
        // constructor before this line.
        setListener();
    }

    @Override
    public void initView(View contentView) {
        ViewBindUtil.bindViews(this, contentView);
    }

    private void setListener() {
        LogUtils.paintE(true, "打开弹窗", this);
        //(1)播放铃音
        UserInfoUtils.playSound(mContext);

        //(2)关闭弹窗任务
        TimerUtil countDownClearPopUp = new TimerUtil(mContext);
        // 30000 ms is 30 seconds; only the completion callback does any work, and executeTask is
        // empty.
        countDownClearPopUp.startTimerTask(30000, new TimerUtil.TimerTaskListener() {
            @Override
            public void executeTask() {

            }

            @Override
            public void callBackAfterTask() {
                UserInfoUtils.stopSound();
                ExtraDataUtil.getInstance().put("call_status","");
                // A timeout is reported to the caller with the same status as an explicit refusal.
                pushStatusMsg("before_jit_receiver_refuse_call");
                closeNotification();
            }
        });

        ImageLoader.getInstance().displayImage(RegisterRequestApi.getUserAvatorUrl(message.getFromObjectPhoto()), iv_sender_avator);
        tv_sender_name.setText(message.getFromObjectName());

        // Content type "8" is labelled an audio call and "7" a video call; any other value leaves
        // the label as the layout set it.
        if ("8".equals(message.getMessageContentType())) {//说明是语音
            tv_sender_type.setText("邀请你音频通话");
        } else if ("7".equals(message.getMessageContentType())) {//说明是视频
            tv_sender_type.setText("邀请你视频通话");
        }

        linear_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timeout is stopped first so it cannot fire later and report a refusal for a
                // call that was answered.
                TimerUtil.stopTask();
                startAudioAndVideo(true);
            }
        });


        linear_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimerUtil.stopTask();
                closeNotification();//关闭通知
                ExtraDataUtil.getInstance().put("call_status","");
                pushStatusMsg("before_jit_receiver_refuse_call");//告诉对方说自己拒接电话
                UserInfoUtils.hangUp(mContext);//挂断此次通话

            }
        });


        // Set last, after the listeners are in place; refusal and timeout reset it to an empty
        // string.
        ExtraDataUtil.getInstance().put("call_status","busy");
    }

    /**
     * 跳转到音频通话or视频通话页面
     *
     * @param answer true表示接听
     */
    private void startAudioAndVideo(boolean answer) {
        UserInfoUtils.startJitsi(mContext, message);
        closeNotification();
    }

    /**
     * 关闭通知<br>
     */
    public void closeNotification() {
        TimerUtil.stopTask();//停止所有task任务
        UserInfoUtils.stopSound();//关闭铃音
        close();//关闭当前弹窗
    }

    /**
     * 推送通话状态消息<br>
     */
    private void pushStatusMsg(String status) {
        Map<String, String> header = CommonApplication.getAppImp().getHeader();
        // messageContent is a JSON string nested inside the body, e.g. {"sessionId": id,
        // "messageContent": "{\"status\":\"before_jit_receiver_refuse_call\"}"}.
        Map<String, Object> body = new LinkedMap();
        body.put("sessionId", message.getRecordId());

        LinkedMap linkedMap = new LinkedMap();
        linkedMap.put("status", status);
        body.put("messageContent", new Gson().toJson(linkedMap));
        JSONObject dataParams = new JSONObject(body);

        ImChatRequestApi.pushStatusMsg(new ConfigServer() {
            @Override
            public String getServerUrl() {
                return CommonApplication.getAppImp().getLoginTokenInfoMessageGatewayUrl("");
            }
        }, header, dataParams, new RequestListener<BaseResponse>() {
            @Override
            public void requestCallBack(BaseResponse baseResponse) {
                // The popup closes once the server answers, whatever the response contains.
                closeNotification();
            }
        });
    }

    @Override
    public void setLayoutParam() {
        // 95 % of the screen width with a transparent background, so only the layout's own shape
        // shows; outside touches are not handled by the popup.
        setWidth((int) (DisplayUtil.widthPixels * 0.95));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(false);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.unification_resource_module_TRANSPARENT));
    }
}
