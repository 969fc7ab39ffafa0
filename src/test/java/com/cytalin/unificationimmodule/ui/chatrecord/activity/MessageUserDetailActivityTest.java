package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.await;
import static com.cytalin.unificationimmodule.ui.chatrecord.activity.RecordsTestSupport.session;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.cytalin.unificationapilibrary.im.db.dbservice.LocalRecordService;
import com.cytalin.unificationapilibrary.im.record.entity.ImRecord;
import com.cytalin.unificationimmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/** A session's detail screen (jobs 1 and 6): mute, top and clear are stored on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MessageUserDetailActivityTest {

    @Test
    public void muteTopAndClear() throws Exception {
        RecordsTestSupport.signIn();
        ImRecord record = new ImRecord();
        record.setKeyId("rus-1");
        record.setUserSessionId("rus-1");
        record.setSessionId("rs-1");
        record.setSessionType("1");
        record.setTargetUserId("rec-u2");
        record.setLoginUserId("rec-u1");
        record.setMessageGatewayUrl(RecordsTestSupport.URL);
        LocalRecordService.getInstance(RuntimeEnvironment.getApplication(), ImRecord.class).insert(record);
        MessageUserDetailActivity detail = RecordsTestSupport.open(MessageUserDetailActivity.class, "MessageUserDetailActivity", new Intent().putExtra("userSessionId", "rus-1"));

        detail.findViewById(R.id.switch_session_disturb).performClick();
        await(() -> "1".equals(session("rus-1").get("disturbSwitch")));
        detail.findViewById(R.id.switch_session_top).performClick();
        await(() -> "1".equals(session("rus-1").get("topFlag")));
        assertEquals("1", session("rus-1").get("topFlag"));

        detail.findViewById(R.id.tv_clear_session).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_determine).performClick();
        StandInServer.State state = StandInServer.start().state;
        // The server's threads change the table under its lock: read it under the same lock.
        await(() -> { synchronized (state) { return state.table("chat_messages").stream().noneMatch(m -> "rs-1".equals(m.get("sessionId"))); } });
        assertEquals("", session("rus-1").get("lastestContent"));
    }
}
