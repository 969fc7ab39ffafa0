package com.cytalin.unificationimmodule.ui.chatrecord.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytalin.commonunification.app.CommonApplication;
import com.cytalin.commonunification.localresource.activity.FilePickActivity;
import com.cytalin.commonunification.localresource.activity.ImagePickerActivity;
import com.cytalin.commonunification.utils.TimerUtil;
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
import com.cytalin.unificationimmodule.ui.group.activity.GroupDetailActivity;
import com.cytalin.unificationimmodule.util.VoicePlayClickListener;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;
import com.cytalin.unificationmanagement.library.customview.FunctionItem;
import com.cytalin.unificationroot.event.EventBusObject;
import com.cytalin.unificationxietongmodule.CardsTestSupport;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;
import start.StartApp;

/** The chat screen, opened the way the record list opens it: by name, its record stored, its extras set. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void cancelTimers() {
        // A loaded history sets its list's place 500 ms later; run after this test ends, that lays
        // out its screen in the next test's set-up, where Robolectric has no app yet.
        TimerUtil.stopTask();
    }

    /**
     * The plain chat: an empty business type and empty arguments.
     */
    private ChatActivity open(String userSessionId, String sessionId, String sessionType) {
        return open(userSessionId, sessionId, sessionType, "", "");
    }

    private ChatActivity open(String userSessionId, String sessionId, String sessionType, String businessType, String businessArgs) {
        // Every open starts from an empty server, so a test that opens several chats loses what
        // earlier steps stored there.
        StandInServer.start().reset();
        String host = "http://127.0.0.1:" + StandInServer.PORT;
        ShareInfo share = ShareInfo.newInstance(RuntimeEnvironment.getApplication());
        share.put("userId", "chat-u1");
        // The token JSON sends the message, message-center and business gateways all to the local
        // server on PORT.
        share.put("login_token_info", "{\"token\":\"chat-token-1\",\"enterpriseId\":\"e1\",\"identityId\":\"chat-id1\",\"messageGatewayUrl\":\"" + host
                + "\",\"messageCenterGatewayUrl\":\"" + host + "\",\"businessGatewayUrl\":\"" + host + "\"}");
        DbUser user = new DbUser();
        user.setUserId("chat-u1");
        user.setUserRealName("王五");
        DbUserService.getInstance(CommonApplication.getAppImp().getApplication(), DbUser.class).insertUser(user);
        ImRecord record = new ImRecord();
        record.setKeyId(userSessionId);
        record.setUserSessionId(userSessionId);
        record.setSessionId(sessionId);
        record.setSessionType(sessionType);
        record.setSessionName("chat");
        record.setLoginUserId("chat-u1");
        record.setMessageGatewayUrl(host);
        record.setCreateEnterpriseId("e1");
        // The record's key and user session id are both userSessionId, the same value put in the
        // extras below, so the activity can find this record.
        LocalRecordService.getInstance(RuntimeEnvironment.getApplication(), ImRecord.class).insert(record);
        // The extras are stored under the name "ChatActivity" before setup(), which runs the
        // activity's lifecycle.
        ExtraDataUtil.getInstance().put("ChatActivity", "userSessionId", userSessionId);
        ExtraDataUtil.getInstance().put("ChatActivity", "businessType", businessType);
        ExtraDataUtil.getInstance().put("ChatActivity", "businessArgs", businessArgs);
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "ChatActivity");
        return Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
    }

    /**
     * The PullToRefreshListView wraps the real ListView; the adapter on that inner list holds the
     * chat rows.
     */
    private static MessageAdapter adapter(ChatActivity activity) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview_common)).getRefreshableView();
        return (MessageAdapter) list.getAdapter();
    }

    /**
     * Polls at most 250 times, 20 ms apart (about 5 s); the sleep lets network threads progress
     * and idle() runs what they posted to the main thread. On timeout it returns quietly, so the
     * assertion after it reports the failure.
     */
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
        // The single chat's history holds two messages, shown with view types 0 and 1.
        await(() -> a.getCount() == 2);
        assertEquals("你好 /微笑/", a.getItem(0).getMessageContent());
        assertEquals(0, a.getItemViewType(0));
        assertEquals(1, a.getItemViewType(1));
        View screen = single.getWindow().getDecorView();
        // Measuring and laying out the window at 1080×1920 creates the list's row views, so their
        // hit rects can be compared.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        ListView list = ((PullToRefreshListView) single.findViewById(R.id.listview_common)).getRefreshableView();
        // Child index is position minus the first visible position; for position 0 that is
        // -getFirstVisiblePosition().
        View received = list.getChildAt(-list.getFirstVisiblePosition());
        Rect bubble = new Rect();
        Rect mark = new Rect();
        received.findViewById(R.id.tv_chatcontent).getHitRect(bubble);
        received.findViewById(R.id.tv_cur_read_member).getHitRect(mark);
        assertEquals("未读", ((TextView) received.findViewById(R.id.tv_cur_read_member)).getText().toString());
        // The "未读" mark must sit beside the bubble, and the timestamp must have a size and end at
        // or above the bubble's top.
        assertFalse(Rect.intersects(bubble, mark));
        Rect time = new Rect();
        received.findViewById(R.id.timestamp).getHitRect(time);
        assertTrue(!time.isEmpty() && time.bottom <= bubble.top);

        ChatActivity group = open("us-group", "s-group", "2");
        MessageAdapter g = adapter(group);
        // The group history has three rows, with view types 12, 2 and 1.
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
        // Sending with an empty input adds no row: the count stays 2.
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals(2, a.getCount());

        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("出发 /OK/");
        chat.findViewById(R.id.btn_send).performClick();
        // The new row counts as sent once its sendStatus is "1"; the emoji code "/OK/" is kept as
        // plain text in the content.
        await(() -> a.getCount() == 3 && "1".equals(a.getItem(2).getSendStatus()));
        assertEquals("出发 /OK/", a.getItem(2).getMessageContent());
        // The server's chat_messages must hold the text under session s-single.
        List<Map<String, Object>> stored = StandInServer.start().state.table("chat_messages");
        assertTrue(stored.stream().anyMatch(m -> "出发 /OK/".equals(m.get("messageContent")) && "s-single".equals(m.get("sessionId"))));
    }

    /** Taps the chat option titled title and gives back the screen it started for a result. */
    private static IntentForResult option(ChatActivity chat, String title) {
        // Runs main-thread work due in the next 2 s before the option grid is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GridView grid = chat.findViewById(R.id.gridview_chat_option);
        // Clicks every item whose FunctionItem title matches; the result is null if none started
        // an activity for a result.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(((FunctionItem) grid.getAdapter().getItem(i)).getTitle())) {
                grid.performItemClick(null, i, i);
            }
        }
        return shadowOf(chat).getNextStartedActivityForResult();
    }

    @Test
    public void pickedPictureAndFileAreUploadedAndShownAsRows() throws Exception {
        ChatActivity chat = open("us-single", "s-single", "1");
        // The image picker lists files from external storage only after this permission is
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MessageAdapter a = adapter(chat);
        await(() -> a.getCount() == 2);
        File dir = Files.createTempDirectory("chat").toFile();
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera"); // where a camera leaves its pictures
        camera.mkdirs();
        File png = new File(camera, "photo.png");
        File txt = new File(dir, "plan.txt");
        // The picture starts with the PNG signature bytes; "twelve bytes" is 12 bytes long, which
        // fileSize must report.
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 0, 1, 2});
        Files.write(txt.toPath(), "twelve bytes".getBytes());

        IntentForResult picker = option(chat, "照片");
        assertEquals(ImagePickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker is built from the chat's intent, so the result it sets can be handed back
        // with receiveResult.
        ImagePickerActivity images = Robolectric.buildActivity(ImagePickerActivity.class, picker.intent).setup().get();
        GridView grid = images.findViewById(R.id.gridview_image);
        await(() -> grid.getAdapter().getCount() > 0);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The grid's items are Files; only the picture written above is selected.
            if (png.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        // Confirming finishes the picker with its result code and intent, which the chat receives
        // next.
        images.findViewById(R.id.right_text).performClick();
        assertTrue(images.isFinishing());
        shadowOf(chat).receiveResult(picker.intent, shadowOf(images).getResultCode(), shadowOf(images).getResultIntent());
        await(() -> a.getCount() == 3 && "1".equals(a.getItem(2).getSendStatus()));
        IntentForResult files = option(chat, "文件");
        assertEquals(FilePickActivity.class.getName(), files.intent.getComponent().getClassName());
        // The file picker is not run: its result is given straight away as a "data" list holding
        // the text file's path.
        shadowOf(chat).receiveResult(files.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(List.of(txt.getPath()))));

        await(() -> a.getCount() == 4 && "1".equals(a.getItem(3).getSendStatus()));
        // The picture row has view type 5 and the file row type 3.
        assertEquals(5, a.getItemViewType(2));
        assertEquals(3, a.getItemViewType(3));
        Map<String, Object> plan = StandInServer.start().state.find("chat_files", "fileName", "plan.txt");
        // The uploaded file's record keeps the size (12) and a fileId, which the type "2"
        // message's content must contain.
        assertEquals(12, plan.get("fileSize"));
        assertTrue(StandInServer.start().state.find("chat_files", "fileName", "photo.png") != null);
        assertTrue(StandInServer.start().state.table("chat_messages").stream().anyMatch(m -> "2".equals(m.get("messageContentType"))
                && String.valueOf(m.get("messageContent")).contains((String) plan.get("fileId"))));

        // The file row's 下载 fetches the uploaded file back from the stand-in, then opens the document's preview page.
        StartApp.bindFileDownloader(RuntimeEnvironment.getApplication());
        while (shadowOf(chat).getNextStartedActivity() != null) { // the pickers opened before
        }
        // Row 3 is the file row; its menu is opened from ll_file_container, not from a text view.
        longPress(chat, 3, R.id.ll_file_container, "下载");
        // Waits up to 250 rounds for the download to finish and start the preview; peek leaves the
        // intent for the read below.
        for (int i = 0; i < 250 && shadowOf(chat).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // FileDownloader hands its news to the main thread 10 ms apart
        }
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertTrue(preview.getComponent().getClassName().endsWith("MyWebViewActivity"));
        // The preview page opens the file's unauth download URL built from its fileId.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/storage/unauth/download/" + plan.get("fileId"), preview.getStringExtra("url"));
        // The downloaded copy lands in FileDownloader's default root under download/ with the
        // uploaded content.
        assertEquals("twelve bytes", new String(Files.readAllBytes(new File(FileDownloadUtils.getDefaultSaveRootPath() + "/download/plan.txt").toPath())));
    }

    @Test
    public void receivedVoicePlaysAndARecordedOneIsSent() throws Exception {
        ChatActivity chat = open("us-voice", "s-voice", "1");
        MessageAdapter a = adapter(chat);
        await(() -> a.getCount() == 1);
        String url = "http://127.0.0.1:" + StandInServer.PORT + "/message/auth/chat/file/download?fileId=fv1";
        // ShadowMediaPlayer needs media info for this URL to play it; 1000 ms is the clip's
        // duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.listview_common)).getRefreshableView();
        // A fresh row view for position 0 carries the play listener for message m6.
        a.getView(0, null, list).findViewById(R.id.iv_voice).performClick();
        assertEquals("m6", VoicePlayClickListener.playMsgId);
        // After 2 s of main-thread time the 1000 ms clip has ended, so playback is no longer
        // running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(VoicePlayClickListener.isPlaying);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        // ACTION_DOWN at time 0 and ACTION_UP at 3000 ms, with 3 s idled between, give a 3 s
        // recording: "second":"3" below.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Robolectric's recorder writes no file: the test puts the recording where it goes.
        File amr = new File(FileDownloadUtils.getTargetFilePath(FileDownloadUtils.getDefaultSaveRootPath() + "/voice", true, "tmp.amr"));
        Files.write(amr.toPath(), "#!AMR\n voice".getBytes());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 5, 5, 0));
        await(() -> a.getCount() == 2 && "1".equals(a.getItem(1).getSendStatus()));
        assertEquals(7, a.getItemViewType(1));
        // The voice message is stored as type "4" under s-voice; the row has view type 7.
        assertTrue(StandInServer.start().state.table("chat_messages").stream().anyMatch(m -> "s-voice".equals(m.get("sessionId"))
                && "4".equals(m.get("messageContentType")) && String.valueOf(m.get("messageContent")).contains("\"second\":\"3\"")));
        // The first stored file is named tmp.wav, though tmp.amr was written.
        assertEquals("tmp.wav", StandInServer.start().state.table("chat_files").get(0).get("fileName"));

        // A press the system cancels lets the screen sleep once the chat is left.
        ActivityController<ChatActivity> again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup();
        await(() -> adapter(again.get()).getCount() == 2); // its history is handled in this test, not in the next one's set-up
        again.get().findViewById(R.id.btn_set_mode_voice).performClick();
        View press = again.get().findViewById(R.id.btn_press_to_speak);
        press.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The press ends in ACTION_CANCEL, not ACTION_UP; after pause() the latest wake lock must
        // no longer be held.
        press.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 5, 5, 0));
        again.pause();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void optionsOpenTheirScreensOrStartACallAndTheAtListPicksAMember() throws Exception {
        ChatActivity chat = open("us-group", "s-group", "2");
        MessageAdapter a = adapter(chat);
        await(() -> a.getCount() == 3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The location option starts an activity whose class ends in BaiduMapActivity; its result
        // (coordinates, name, address) becomes a type 14 row.
        IntentForResult map = option(chat, "位置");
        assertTrue(map.intent.getComponent().getClassName().endsWith("BaiduMapActivity"));
        shadowOf(chat).receiveResult(map.intent, Activity.RESULT_OK, new Intent().putExtra("latitude", 39.9).putExtra("longitude", 116.4)
                .putExtra("name", "Head Office").putExtra("address", "1 Harbour Road"));
        await(() -> a.getCount() == 4 && "1".equals(a.getItem(3).getSendStatus()));
        assertEquals(14, a.getItemViewType(3));

        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0)); // the ring
        option(chat, "音频通话");
        await(() -> a.getCount() == 5);
        assertEquals(11, a.getItemViewType(4));
        // The call adds a type 11 row; on the server, the messages whose historyId contains "-"
        // have types "11" then "8", in that order.
        assertEquals(List.of("11", "8"), StandInServer.start().state.table("chat_messages").stream().filter(m -> m.get("historyId").toString().contains("-"))
                .map(m -> m.get("messageContentType")).collect(Collectors.toList()));
        // The video conference option passes the group's session id.
        assertEquals("s-group", option(chat, "视频会议").intent.getStringExtra("sessionId"));

        ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().append("@");
        // Typing "@" into the input opens AtActivity for this group at once.
        Intent at = shadowOf(chat).getNextStartedActivity();
        assertTrue(at.getComponent().getClassName().endsWith("AtActivity"));
        assertEquals("s-group", at.getStringExtra("groupId"));
        // The @ list (AtActivity) answers with the member picked.
        EventBus.getDefault().post(new EventBusObject("notification_send_at_message", Map.of("atUserName", "李四")));
        // The picked name is written after the "@", giving "@李四".
        assertEquals("@李四", ((EditText) chat.findViewById(R.id.et_sendmessage)).getText().toString());

        // A card chat's banner opens the card's task; a business chat's banner opens the business's page.
        InitActivityTest.signIn(RuntimeEnvironment.getApplication()); // the H5 packages arrive at the program's start once a user signed in
        InitActivityTest.signedInStart(RuntimeEnvironment.getApplication(), StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "InitActivity"));
        // The card chat's arguments give taskId chat-card1; the banner's URL must end in
        // taskDetail?taskId=chat-task1.
        assertTrue(banner(open("us-single", "s-single", "1", "create_card_group_chat", "{\"taskId\":\"chat-card1\",\"taskTitle\":\"季度报告\"}"))
                .getStringExtra("url").endsWith("taskDetail?taskId=chat-task1"));
        // The business chat's banner URL is built from linkResourceCode chat_order and businessId
        // b7 from businessVariablesJson.
        assertEquals("http://127.0.0.1:" + StandInServer.PORT + "/h5/order/detail?businessId=b7", banner(open("us-single", "s-single", "1", "yewu",
                "{\"linkResourceCode\":\"chat_order\",\"businessVariablesJson\":\"{\\\"businessId\\\":\\\"b7\\\"}\",\"messageContent\":\"{\\\"briefTitle\\\":\\\"订单\\\"}\"}"))
                .getStringExtra("url"));
    }

    /** Taps the chat's card/business banner once the stand-in has answered; gives the screen it opened. */
    private static Intent banner(ChatActivity chat) throws InterruptedException {
        do { // screens opened before, also those a late answer opens
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        } while (shadowOf(chat).getNextStartedActivity() != null);
        // Taps again once per second of main-thread time, up to 250 times, until a screen has
        // started.
        for (int i = 0; i < 250 && shadowOf(chat).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the banner's double-tap guard
            chat.findViewById(R.id.linear_cardinfo).performClick();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(chat).getNextStartedActivity();
    }

    /** Long-presses the text of row position and taps the menu's option titled title. */
    private static void longPress(ChatActivity chat, int position, String title) {
        longPress(chat, position, R.id.tv_chatcontent, title);
    }

    /**
     * position is an adapter position, mapped to a child index by subtracting the first visible
     * position, so that row must be laid out.
     */
    private static void longPress(ChatActivity chat, int position, int view, String title) {
        ListView list = ((PullToRefreshListView) chat.findViewById(R.id.listview_common)).getRefreshableView();
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(view).performLongClick();
        // The menu is the latest popup window; every child is read as a TextView, and each one
        // titled title is clicked.
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (title.equals(((TextView) menu.getChildAt(i)).getText().toString())) {
                menu.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void longPressCopiesDeletesAndForwards() throws Exception {
        ChatActivity chat = open("us-single", "s-single", "1");
        MessageAdapter a = adapter(chat);
        await(() -> a.getCount() == 2);
        // Row 1 is the text "早上好"; "复制" puts it on the clipboard.
        longPress(chat, 1, "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("早上好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // "删除" removes the row and also message h2 from the server.
        longPress(chat, 1, "删除");
        await(() -> a.getCount() == 1);
        assertEquals(null, StandInServer.start().state.find("chat_messages", "historyId", "h2"));

        longPress(chat, 0, "转发");
        // "转发" starts SelectRecordListActivity carrying message h1 as a Serializable extra.
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertTrue(forward.getComponent().getClassName().endsWith("SelectRecordListActivity"));
        assertEquals("h1", ((ImChatMessageEntity) forward.getSerializableExtra("message")).getHistoryId());
    }

    @Test
    public void aForwardedCopyIsSentByTheForwarderAtTheForwardsTime() throws Exception {
        StandInServer.start().reset();
        // The server is reset first, then the user signs in through the record list tab and opens
        // the chat with "Zhao Liu", which holds one message.
        ChatActivity chat = ChatRecordListActivityTest.openChat(ChatRecordListActivityTest.signedInTab("13800000001", "secret1", 1), "Zhao Liu");
        await(() -> adapter(chat).getCount() == 1);
        longPress(chat, 0, "转发");
        SelectRecordListActivity select = Robolectric.buildActivity(SelectRecordListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        ListView targets = ((PullToRefreshListView) select.findViewById(R.id.list_view)).getRefreshableView();
        await(() -> targets.getAdapter().getCount() == 1);
        // Tapping the only target, then right_text, sends the forward; await stops once the screen
        // finishes.
        targets.getAdapter().getView(0, null, targets).performClick();
        select.findViewById(R.id.right_text).performClick();
        await(select::isFinishing);

        // The chat is built again from the same intent so its history is loaded afresh from the
        // server.
        MessageAdapter again = adapter(Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get());
        await(() -> again.getCount() == 2);
        assertEquals("See you at ten", again.getItem(1).getMessageContent());
        assertEquals(1, again.getItemViewType(1)); // a sent text row
        // The copy is a sent text row (type 1) whose send time is later than the original's.
        assertTrue(again.getItem(1).getSendTime().compareTo(again.getItem(0).getSendTime()) > 0);
    }

    /** A group made in the app from a partner's detail: what another member sends into it from their own phone shows in its chat. */
    @Test
    public void aGroupMadeInTheAppShowsAnotherMembersMessage() throws Exception {
        StandInServer.start().reset();
        ChatActivity chat = ChatRecordListActivityTest.openChat(ChatRecordListActivityTest.signedInTab("13800000001", "secret1", 1), "Zhao Liu");
        ((RecyclerView) chat.findViewById(R.id.recyclerview_tab_right)).getChildAt(0).performClick(); // more: the partner's detail
        MessageUserDetailActivity detail = Robolectric.buildActivity(MessageUserDetailActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        await(() -> "Zhao Liu".equals(((TextView) detail.findViewById(R.id.tv_user_name)).getText().toString()));
        detail.findViewById(R.id.iv_create_record).performClick();
        // Picking "钱二" in the detail screen creates the group; the wait ends once u2 is among
        // records_group_members.
        CardsTestSupport.pick(detail, "钱二");
        await(() -> StandInServer.start().state.find("records_group_members", "userId", "u2") != null);
        // u2 then sends into that group through HTTP, with a token of their own.
        sendFromTheirPhone("13800000002", "secret2", StandInServer.start().state.find("records_group_members", "userId", "u2").get("groupId"), "大家好");

        // The new group is listed in tab 2 under "钱二"; its history holds u2's message.
        ChatActivity group = ChatRecordListActivityTest.openChat(ChatRecordListActivityTest.tab(2), "钱二");
        MessageAdapter mine = adapter(group);
        await(() -> mine.getCount() == 1);
        assertEquals("大家好", mine.getItem(0).getMessageContent());
        assertEquals("u2", mine.getItem(0).getFromObjectId());
        ListView list = ((PullToRefreshListView) group.findViewById(R.id.listview_common)).getRefreshableView();
        // The row's tv_userid reads "Zhao Liu".
        assertEquals("Zhao Liu", ((TextView) mine.getView(0, null, list).findViewById(R.id.tv_userid)).getText().toString());

        ((RecyclerView) group.findViewById(R.id.recyclerview_tab_right)).getChildAt(0).performClick(); // more: the group's detail
        GroupDetailActivity groupDetail = Robolectric.buildActivity(GroupDetailActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        // Turning nicknameSwitch on must reach this user's session row on the server as "1" before
        // the chat is opened again.
        groupDetail.findViewById(R.id.switch_nickFlag_block).performClick(); // show members' names
        Map<String, Object> mySession = StandInServer.start().state.find("chat_sessions", "userSessionId", ExtraDataUtil.getInstance().get("GroupDetailActivity", "userSessionId"));
        await(() -> "1".equals(mySession.get("nicknameSwitch")));
        ChatActivity again = ChatRecordListActivityTest.openChat(ChatRecordListActivityTest.tab(2), "钱二"); // the list reloaded
        await(() -> adapter(again).getCount() == 1);
        // Reopened, the row's name view is visible and reads "Zhao Liu".
        TextView name = adapter(again).getView(0, null, list).findViewById(R.id.tv_userid);
        assertEquals(View.VISIBLE, name.getVisibility());
        assertEquals("Zhao Liu", name.getText().toString());
    }

    /** What another member's own phone does: signs in with the stand-in and sends a text into the session. */
    private static void sendFromTheirPhone(String mobile, String password, Object sessionId, String text) throws Exception {
        java.net.http.HttpClient http = java.net.http.HttpClient.newHttpClient();
        String url = "http://127.0.0.1:" + StandInServer.PORT;
        // Logs in with mobile and password; the token is taken from data.token in the JSON reply.
        Map<?, ?> login = new com.google.gson.Gson().fromJson(http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(url + "/registry/unauth/registry/login"))
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(new JSONObject(Map.of("mobile", mobile, "password", password)).toString())).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString()).body(), Map.class);
        // Sends the text as type "1" to the session, with the token in the Authorization header;
        // the reply is not read.
        http.send(java.net.http.HttpRequest.newBuilder(java.net.URI.create(url + "/message/auth/chat/send")).header("Authorization", (String) ((Map<?, ?>) login.get("data")).get("token"))
                .POST(java.net.http.HttpRequest.BodyPublishers.ofString(new JSONObject(Map.of("sessionId", sessionId, "messageContent", text, "messageContentType", "1")).toString())).build(),
                java.net.http.HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void aSentMessageRecalledGivesWayToARecallNotice() throws Exception {
        ChatActivity chat = open("us-single", "s-single", "1");
        MessageAdapter a = adapter(chat);
        await(() -> a.getCount() == 2);
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("发错了");
        chat.findViewById(R.id.btn_send).performClick();
        await(() -> a.getCount() == 3 && "1".equals(a.getItem(2).getSendStatus()));
        // "撤回" removes the sent row at once, leaving the two history rows.
        longPress(chat, 2, "撤回");
        await(() -> a.getCount() == 2);

        // Opened again, the history has three rows: the recall notice replaces the recalled text.
        ChatActivity again = Robolectric.buildActivity(ChatActivity.class, chat.getIntent()).setup().get(); // opened again: the history anew
        MessageAdapter b = adapter(again);
        await(() -> b.getCount() == 3);
        ListView list = ((PullToRefreshListView) again.findViewById(R.id.listview_common)).getRefreshableView();
        assertEquals("你 撤回了一条消息", ((TextView) b.getView(2, null, list).findViewById(R.id.tv_sys_content)).getText().toString());
        // The recalled text is gone from the server's chat_messages.
        assertFalse(StandInServer.start().state.table("chat_messages").stream().anyMatch(m -> "发错了".equals(m.get("messageContent"))));
    }
}
