/*
 * Runs the news creation screen from start to end. A picture is picked through a faked picker
 * result, and the test waits for its upload to be stored on the StandInServer. It then fills in a
 * title and a link, checks that a malformed link is refused with a toast, and sends the post.
 * Finally it reads the stored chat message, whose JSON content must carry the uploaded file id,
 * the title and the URL, so the upload has to finish before the post is sent.
 */
package com.cytalin.unificationimmodule.ui.news;

import static com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;

import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationimmodule.R;
import com.cytalin.unificationimmodule.ui.contact.ContactsTestSupport;
import com.cytalin.unificationimmodule.ui.news.activity.NewsCreateActivity;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A news post with text and a picture is uploaded and sent to the session. */
@RunWith(RobolectricTestRunner.class)
public class NewsCreateTest {

    @Test
    public void postWithPictureIsStoredOnTheStandIn() throws Exception {
        ContactsTestSupport.signIn();
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "NewsCreateActivity");
        // The post goes to this session id, and the sent message is later found by it.
        intent.putExtra("sessionId", "ct-s1");
        NewsCreateActivity news = Robolectric.buildActivity(NewsCreateActivity.class, intent).setup().get();

        news.findViewById(R.id.iv_share_img).performClick();
        // The image picker never runs; its intent only serves as the key for receiveResult.
        Intent pick = shadowOf(news).getNextStartedActivityForResult().intent;
        File picture = File.createTempFile("news", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        // The picker's answer is a list of file paths in the data extra, here holding the single
        // temp file.
        ArrayList<String> picked = new ArrayList<>(List.of(picture.getPath()));
        shadowOf(news).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", picked));
        // The upload's answer reaches the screen once the background task is done and the main looper idles.
        await(() -> !StandInServer.start().state.table("chat_files").isEmpty() && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        // One more idle, so callbacks posted by the finished task run before the file id is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The first stored file is taken as this upload, since sign-in reset the server's tables.
        String fileId = (String) StandInServer.start().state.table("chat_files").get(0).get("fileId");

        ((EditText) news.findViewById(R.id.et_share_title)).setText("春季团建");
        ((EditText) news.findViewById(R.id.et_share_link)).setText("not a link");
        news.findViewById(R.id.right_text).performClick();
        // With a link that is not a URL, sending is refused with this toast and the screen stays
        // open.
        assertEquals("请正确输入链接", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) news.findViewById(R.id.et_share_link)).setText("http://127.0.0.1/news/1");
        // The clock moves on 1100 ms between the two clicks on right_text, so tasks delayed up to
        // that long run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        news.findViewById(R.id.right_text).performClick();
        await(news::isFinishing);
        Map<String, Object> sent = ContactsTestSupport.row("chat_messages", "sessionId", "ct-s1");
        // The content type is compared as the string 12, and the content field is a JSON string
        // that Gson parses into a map.
        assertEquals("12", sent.get("messageContentType"));
        Map<?, ?> content = new Gson().fromJson((String) sent.get("messageContent"), Map.class);
        // The picture field holds the uploaded file's id from chat_files, not the local path.
        assertEquals(fileId, content.get("picture"));
        assertEquals("春季团建", content.get("title"));
        assertEquals("http://127.0.0.1/news/1", content.get("url"));
        assertTrue(news.isFinishing());
    }
}
