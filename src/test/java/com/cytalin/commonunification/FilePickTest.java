/*
 * Tests the local-file screens. The picker is pointed at a temporary folder registered as external
 * storage; the test answers the permission request itself and then checks listing, search
 * filtering and the returned paths. The file view is tested directly: rows are built from its
 * adapter, one file is deleted, and a downloaded file is opened. That last test sets the gateway
 * URL in ShareInfo and binds the file downloader before any view exists, because the download
 * reads both.
 */
package com.cytalin.commonunification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.cytalin.commonunification.localresource.activity.FilePickActivity;
import com.cytalin.commonunification.showImg.entity.UploadFile;
import com.cytalin.commonunification.showImg.view.NewAddFileShowView;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import standin.StandInServer;
import start.StartApp;

/** The file picker lists a folder, filters it and returns the picked files; the file view shows and removes files. */
@RunWith(RobolectricTestRunner.class)
public class FilePickTest {

    @Test
    public void pickerListsFiltersAndReturnsPickedFiles() throws Exception {
        CommonTestSupport.signIn();
        // Each file's content is its own name, so the files are non-empty and told apart by name
        // alone.
        File folder = Files.createTempDirectory("pick").toFile();
        for (String name : new String[]{"report.docx", "budget.xlsx", "notes.txt"}) {
            Files.write(new File(folder, name).toPath(), name.getBytes());
        }
        // Registers the temp folder as external storage, so the picker can list it.
        ShadowEnvironment.addExternalDir(folder.getPath());
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "FilePickActivity");
        intent.putExtra("defaultPath", folder.getPath());
        FilePickActivity activity = Robolectric.buildActivity(FilePickActivity.class, intent).setup().get();
        // The system answers the storage permission request.
        activity.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.listview_common)).getRefreshableView();
        CommonTestSupport.await(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());

        EditText search = activity.findViewById(R.id.et_search_file);
        search.setText("budget");
        // Filtering by text is synchronous: one match right after setText.
        assertEquals(1, list.getAdapter().getCount());
        // Clearing the search lists the download folder again.
        search.setText("");
        // An empty search reloads the folder asynchronously, so the count is polled back to 3.
        CommonTestSupport.await(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());
        search.setText("budget");
        // With "budget" filtered, row 0 is budget.xlsx. The click marks it, and the right button
        // returns it.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        activity.findViewById(R.id.right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result is a list of full paths under the "data" extra, holding only the marked file.
        assertEquals(Arrays.asList(new File(folder, "budget.xlsx").getPath()),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("data"));
    }

    @Test
    public void fileViewShowsPickedFilesAndRemovesOne() {
        NewAddFileShowView view = new NewAddFileShowView(Robolectric.setupActivity(Activity.class));
        // The list is mutable, so the view can remove entries from what it was given.
        ArrayList<UploadFile> files = new ArrayList<>(Arrays.asList(new UploadFile("a.pdf", "/f/a.pdf", "1"), new UploadFile("b.png", "/f/b.png", "2")));
        view.addData(files);
        ListView list = view.findViewById(R.id.listview_file);
        assertEquals(2, list.getAdapter().getCount());
        // Deleting row 0 must remove a.pdf from the view's data and leave b.png as the only file.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_file_del).performClick();
        assertEquals(1, view.getAllData().size());
        assertEquals("b.png", view.getAllData().get(0).getFileName());
    }

    @Test
    public void fileViewOpensADownloadedFileInAnApp() throws Exception {
        StandInServer.start().reset();
        // The file view takes the gateway URL from the stored login token, so it points at the
        // local server here.
        ShareInfo.newInstance(RuntimeEnvironment.getApplication()).put("login_token_info", "{\"businessGatewayUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "\"}");
        StartApp.bindFileDownloader(RuntimeEnvironment.getApplication());
        StartApp.forgetFileProviderRoots();
        Activity host = Robolectric.setupActivity(Activity.class);
        NewAddFileShowView view = new NewAddFileShowView(host);
        // Without this the row's download control may not take part; the test clicks
        // tv_file_download next.
        view.setShowDownload(true);
        // The path is null, so the file must first be downloaded using the id "apk-1".
        view.addData(new ArrayList<>(Arrays.asList(new UploadFile("notes.zip", null, "apk-1"))));
        ListView list = view.findViewById(R.id.listview_file);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_file_download).performClick();
        // Uses idleFor, not idle, so main-looper time moves forward 20 ms per round and delayed
        // posts also run. The loop stops after 250 rounds even with no activity started.
        for (int i = 0; i < 250 && shadowOf(host).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The file is opened through a content URI, not a file path, and the URI path must end in
        // the download folder and file name.
        assertEquals("content", opened.getData().getScheme());
        assertTrue(opened.getData().getPath().endsWith("/download/notes.zip"));
    }
}
