/*
 * Signs a user in, opens CommonDictSelectActivity by name through StartActivityTools, and checks
 * that saving user info stores the user's token on the server. It then shows the call pop three
 * times through the show_notification_voice_video broadcast and ends it in turn by refusing, by
 * answering and by the close broadcast. Each time it checks that the pop is gone and the ring
 * player reached END, and for refuse and answer it checks the server table that the action writes.
 */
package com.cytalin.commonunification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cytalin.commonunification.activity.CommonDictSelectActivity;
import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.utils.UserInfoUtils;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/** CommonActivity (through a screen built on it) and the call pop it shows on the call broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class CommonActivityCallTest {

    @Test
    public void screenFollowsUserAndCallBroadcastsDriveThePop() throws Exception {
        DbUser user = CommonTestSupport.signIn();
        List<ShadowMediaPlayer> ring = new ArrayList<>();
        // Every media source reports a 1000 ms length with no preparation delay, so the ring can
        // start without waiting, and each created player's shadow is collected in creation order.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> ring.add(shadow));

        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "CommonDictSelectActivity");
        intent.putExtra("title", "重复");
        CommonDictSelectActivity activity = Robolectric.buildActivity(CommonDictSelectActivity.class, intent).setup().get();
        assertEquals("重复", ((TextView) activity.findViewById(R.id.title)).getText().toString());

        // A token check's login info reaches the screen with the user, which keeps the token.
        UserInfoUtils.saveUserInfo(new Gson().fromJson(ShareInfo.newInstance(activity).getString("login_token_info"), Map.class), user);
        // Runs the work that saveUserInfo posted to the main looper before the token table is
        // read.
        shadowOf(getMainLooper()).idle();
        // The token now saved locally must map to "common-u1" in the server's token table.
        assertEquals("common-u1", StandInServer.start().state.tokens.get(ShareInfo.newInstance(activity).getString("token")));

        // An incoming call shows the caller; hanging up tells the server and stops the ring.
        PopupWindow pop = showCall(activity);
        assertEquals("张三", ((TextView) pop.getContentView().findViewById(R.id.tv_sender_name)).getText().toString());
        assertEquals("邀请你音频通话", ((TextView) pop.getContentView().findViewById(R.id.tv_sender_type)).getText().toString());
        // Each showCall creates one ring player, so ring.get(0), get(1) and get(2) belong to the
        // first, second and third pop, and any pop added earlier shifts these indices.
        assertEquals(ShadowMediaPlayer.State.STARTED, ring.get(0).getState());
        pop.getContentView().findViewById(R.id.linear_refuse).performClick();
        // The refuse request completes asynchronously, so the test polls until the table has a row
        // instead of checking at once.
        CommonTestSupport.await(() -> !StandInServer.start().state.table("common_call_status").isEmpty());
        assertTrue(String.valueOf(StandInServer.start().state.table("common_call_status").get(0).get("messageContent")).contains("before_jit_receiver_refuse_call"));
        assertFalse(pop.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, ring.get(0).getState());

        // Answering asks for a meeting token and stops the ring.
        pop = showCall(activity);
        pop.getContentView().findViewById(R.id.linear_answer).performClick();
        CommonTestSupport.await(() -> !StandInServer.start().state.table("common_meeting_tokens").isEmpty());
        assertFalse(pop.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, ring.get(1).getState());

        // The close broadcast closes an open pop.
        pop = showCall(activity);
        // Only the close broadcast ends this third pop; no button is clicked.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("close_notification_voice_video"));
        assertFalse(pop.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, ring.get(2).getState());
    }

    private PopupWindow showCall(CommonDictSelectActivity activity) {
        ImChatMessageEntity message = new ImChatMessageEntity();
        message.setFromObjectName("张三");
        message.setMessageContentType("8");
        message.setRecordId("session-1");
        message.setMessageId("m1");
        Intent call = new Intent("show_notification_voice_video");
        call.putExtra("message", message);
        // The broadcast is delivered before sendBroadcastSync returns, so getLatestPopupWindow
        // already returns the pop it opened.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(call);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }
}
