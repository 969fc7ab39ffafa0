package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.instantmessage.base.utils.ExtraDataUtil;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.im.chat.entity.ImChatMessageEntity;
import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationapilibrary.user.db.dbservice.DbUserService;
import com.cytalin.unificationapilibrary.user.db.entity.DbUser;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.chatrecord.adapter.MessageAdapter;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The chat screen, opened the way the record list opens it: by name, its record stored, its extras set. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private ChatActivity open(String userSessionId, String sessionId, String sessionType) {
        StandInServer.start().reset();
        String host = "http://127.0.0.1:" + StandInServer.PORT;
        ShareInfo share = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
        share.put("userId", "chat-u1");
        share.put("login_token_info", "{\"token\":\"chat-token-1\",\"enterpriseId\":\"e1\",\"identityId\":\"chat-id1\",\"messageGatewayUrl\":\"" + host
                + "\",\"messageCenterGatewayUrl\":\"" + host + "\",\"businessGatewayUrl\":\"" + host + "\"}");
        DbUser user = new DbUser();
        user.setUserId("chat-u1");
        user.setUserRealName("王五");
        user.setToken("chat-token-1");
        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
        ImRecord record = new ImRecord();
        record.setKeyId(userSessionId);
        record.setUserSessionId(userSessionId);
        record.setSessionId(sessionId);
        record.setSessionType(sessionType);
        record.setSessionName("chat");
        record.setLoginUserId("chat-u1");
        record.setMessageGatewayUrl(host);
        LocalRecordService.getInstance(RuntimeEnvironment.getApplication(), ImRecord.class).insert(record);
        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", userSessionId);
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "ChatActivity");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    private static MessageAdapter adapter(ChatActivity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview_common)).getRefreshableView();
        return (MessageAdapter) list.getAdapter();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void singleAndGroupHistoryComeInOrderWithTheirRowTypes() throws Exception {
        ChatActivity single = open("us-single", "s-single", "1");
        MessageAdapter a = adapter(single);
        await(() -> a.getCount() == 2);
        assertEquals("你好 /微笑/", a.getItem(0).getMessageContent());
        assertEquals(0, a.getItemViewType(0));
        assertEquals(1, a.getItemViewType(1));

        ChatActivity group = open("us-group", "s-group", "2");
        MessageAdapter g = adapter(group);
        await(() -> g.getCount() == 3);
        assertEquals(12, g.getItemViewType(0));
        assertEquals(2, g.getItemViewType(1));
        assertEquals(1, g.getItemViewType(2));
    }

    @Test
    public void textWithEmojiIsShownStoredAndMarkedSent() throws Exception {
        ChatActivity chat = open("us-single", "s-single", "1");
        MessageAdapter a = adapter(chat);
        await(() -> a.getCount() == 2);
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(2, a.getCount());

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("出发 /OK/");
        chat.findViewById(R.id.btn_send).performClick();
        await(() -> a.getCount() == 3 && "1".equals(a.getItem(2).getSendStatus()));
        assertEquals("出发 /OK/", a.getItem(2).getMessageContent());
        List<Map<String, Object>> stored = StandInServer.start().state.table("chat_messages");
        assertTrue(stored.stream().anyMatch(m -> "出发 /OK/".equals(m.get("messageContent")) && "s-single".equals(m.get("sessionId"))));
    }
}
