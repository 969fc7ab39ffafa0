/*
 * Tests two screens opened by their registered names through StartActivityTools. The dictionary
 * picker takes a dictionary type and the current choice as extras and returns the picked
 * DictEntity as the activity result. The no-company screen needs the local H5 pages on disk first,
 * so its test runs a full program start before signing in its own user. It then checks which local
 * page each button opens.
 */
package com.cytalin.commonunification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.activity.CommonDictSelectActivity;
import com.cytalin.commonunification.activity.NoCompanyActivity;
import com.cytalin.instantmessage.base.utils.StartActivityTools;
import com.cytalin.unificationapilibrary.commonapi.entity.DictEntity;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The dictionary picker and the no-company screen, opened by name as the program opens them. */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    @Test
    public void dictionaryPickerListsTheDictionaryAndReturnsTheChoice() {
        CommonTestSupport.signIn();
        // Builds the intent through the same name lookup the program uses, so the registered name
        // itself is under test.
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "CommonDictSelectActivity");
        intent.putExtra("dictType", "1");
        intent.putExtra("currentDictId", "0");
        CommonDictSelectActivity activity = Robolectric.buildActivity(CommonDictSelectActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.listview_select_board);
        // Five rows for dictionary type "1" from the server's seed; row 3 is expected to be
        // labelled "每月".
        assertEquals(5, list.getAdapter().getCount());
        View monthly = list.getAdapter().getView(3, null, list);
        assertEquals("每月", ((TextView) monthly.findViewById(R.id.tv_dict_name)).getText().toString());
        // The row view comes straight from the adapter and is not attached to the list. Its click
        // therefore goes through a listener the adapter set on the row, not through the ListView's
        // item click.
        monthly.performClick();
        activity.findViewById(R.id.right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen entry comes back as a Serializable extra named "dict", and its value for row
        // 3 is "3".
        assertEquals("3", ((DictEntity) shadowOf(activity).getResultIntent().getSerializableExtra("dict")).getValue());
    }

    @Test
    public void noCompanyScreenOffersJoiningOrCreating() throws Exception {
        // The H5 packages arrive at the program's start once a user signed in; then this test's user.
        StandInServer.start();
        InitActivityTest.signIn(RuntimeEnvironment.getApplication());
        // Running InitActivity while signed in is what downloads the H5 packages into the local
        // folder checked below.
        InitActivityTest.signedInStart(RuntimeEnvironment.getApplication(), StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "InitActivity"));
        // This resets the server and switches to the user with no company. The downloaded pages
        // stay on disk.
        CommonTestSupport.signIn();
        Intent intent = StartActivityTools.getActivityIntent(RuntimeEnvironment.getApplication(), "NoCompanyActivity");
        NoCompanyActivity activity = Robolectric.buildActivity(NoCompanyActivity.class, intent).setup().get();
        assertEquals("加入或创建单位", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        TextView applied = activity.findViewById(R.id.tv_apply_company);
        // The pending application is loaded asynchronously, so the test waits for the label to
        // appear before reading it.
        CommonTestSupport.await(() -> applied.getVisibility() == View.VISIBLE);
        assertTrue(applied.getText().toString().contains("示例科技有限公司"));

        // The pages are expected under the file downloader's default save root, in
        // localhtml/componentMobile.
        File pages = new File(FileDownloadUtils.getDefaultSaveRootPath() + "/localhtml/componentMobile");
        activity.findViewById(R.id.tv_join_company).performClick();
        Intent join = shadowOf(activity).getNextStartedActivity();
        assertTrue(join.getComponent().getClassName().endsWith("MyWebViewActivity"));
        // Joining opens the local index page at the joinenterprise route, as a file URL.
        assertEquals("file://" + pages.getAbsolutePath() + "/index.html#/joinenterprise", join.getStringExtra("url"));
        // Moves Robolectric's simulated clock one second on before the second button click.
        SystemClock.sleep(1000);
        activity.findViewById(R.id.tv_create_company).performClick();
        assertEquals("file://" + pages.getAbsolutePath() + "/index.html#/selectService", shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }
}
