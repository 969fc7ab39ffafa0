package start;

import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.next;
import static com.cytalin.unificationmain.ui.welcome.InitActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.commonunification.ui.draggridview.BottomDragTabView;
import com.cytalin.instantmessage.base.utils.ShareInfo;
import com.cytalin.modulebridgelibrary.dialog.SetDefaultCompanyDialog;
import com.cytalin.unificationappmodule.ui.appmarket.activity.AppHomeActivity;
import com.cytalin.unificationappmodule.ui.htmlapp.activity.MyWebViewActivity;
import com.cytalin.unificationimmodule.ui.chatrecord.activity.ChatActivity;
import com.cytalin.unificationimmodule.ui.chatrecord.activity.ChatRecordListActivity;
import com.cytalin.unificationmain.R;
import com.cytalin.unificationmain.ui.welcome.HomeActivity;
import com.cytalin.unificationmain.ui.welcome.InitActivity;
import com.cytalin.unificationmain.ui.welcome.InitActivityTest;
import com.cytalin.unificationmain.ui.welcome.ShadowHomeTabHost;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListMenuView;
import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

/**
 * The way in by touch from the program's start on a phone of 360 by 740 dp: every control the
 * walk uses is more than 0 px and on the screen, and a finger's tap at its centre reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = ShadowHomeTabHost.class)
public class WalkFromStartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void signInTabsListsAndDialogsTakeTouches() throws Exception {
        StandInServer server = StandInServer.start();
        StartApp.bindFileDownloader(app);
        Activity init = Robolectric.buildActivity(InitActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        touch(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        MyWebViewActivity login = Robolectric.buildActivity(MyWebViewActivity.class, next(init)).setup().get();

        // The H5 login page: its fields are web content, so the page's own part is played here.
        BridgeWebView page = (BridgeWebView) ((ViewGroup) login.findViewById(R.id.linear_webview)).getChildAt(0);
        onScreen(page);
        String user = "{\"userId\":\"u1\",\"token\":\"tok-u1\",\"realName\":\"Zhang San\",\"identityId\":\"id1\",\"enterpriseId\":\"e1\","
                + "\"businessGatewayUrl\":\"http://127.0.0.1:" + StandInServer.PORT + "\"}";
        page.fromPage("myNativeCustomKey", "{\"type\":\"setStorage\",\"key\":\"h5UserInfoKeyStr\",\"value\":" + user + "}");
        page.fromPage("myNativeCustomKey", "{\"type\":\"goRootEnter\",\"item\":" + user + "}");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, InitActivityTest.signedInStart(app, next(login))).setup().get();

        BottomDragTabView tabs = home.findViewById(R.id.homeBottomView);
        waitFor(() -> tabs.getChildCount() == 5);
        for (int tab = tabs.getChildCount() - 1; tab >= 0; tab--) {
            touch(tabs.getChildAt(tab));
            int touched = tab;
            // A tab whose screen is not in this build has no class, and its touch does nothing.
            waitFor(() -> tabs.getCrmBottomModel(touched).getCls() == null || home.getTabHost().getCurrentTab() == touched);
        }

        // Messages: a session row opens its chat, where a typed message is sent.
        ChatRecordListActivity messages = tabScreen(home, ChatRecordListActivity.class);
        ListView sessions = ((PullToRefreshListMenuView) messages.findViewById(R.id.list_view)).getRefreshableView();
        waitFor(() -> sessions.getChildCount() > 0);
        touch(messages.findViewById(R.id.newtitleview_add));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        shadowOf(app).getLatestPopupWindow().dismiss();
        touch(sessions.getChildAt(0));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next(messages)).setup().get();
        touch(chat.findViewById(R.id.btn_more));
        waitFor(() -> chat.findViewById(R.id.gridview_chat_option).isShown());
        touch(chat.findViewById(R.id.et_sendmessage));
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("On my way"); // the send button shows for the typed words
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        touch(chat.findViewById(R.id.btn_send));
        waitFor(() -> server.state.table("chat_messages").stream().anyMatch(m -> "On my way".equals(m.get("messageContent"))));

        // Company: the company switcher's popup, and its dialog that makes the other company the default.
        touch(tabs.getChildAt(2));
        AppHomeActivity company = tabScreen(home, AppHomeActivity.class);
        touch(company.findViewById(R.id.linear_switch_company));
        View popup = latestWindow();
        touch(popup.findViewById(R.id.set_default_company));
        ListView companies = ShadowDialog.getLatestDialog().findViewById(R.id.listview_filter);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SetDefaultCompanyDialog);
        waitFor(() -> companies.getChildCount() == 2);
        touch(companies.getChildAt(1));
        waitFor(() -> "e2".equals(server.state.find("start_users", "userId", "u1").get("defaultEnterpriseId")));
        waitFor(() -> tabs.getChildCount() == 2);
        server.reset();
    }

    /** The screen the home's current tab holds, started as its tab host starts it. */
    private static <A extends Activity> A tabScreen(HomeActivity home, Class<A> type) {
        Intent intent = shadowOf(shadowOf(home.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The window shown last (a pop-up's). */
    private static View latestWindow() {
        String[] names = android.view.WindowManagerGlobal.getInstance().getViewRootNames();
        return android.view.WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
    }

    private static String name(View view) {
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        return (view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId())) + text;
    }

    /** A word or a picture that the view or a view in it shows. */
    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsSomething(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** The view is shown, more than 0 px, and wholly on the screen. */
    private static void onScreen(View view) {
        assertTrue(name(view) + " is not shown", view.isShown());
        assertTrue(name(view) + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        assertTrue(name(view) + " is off the screen", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= screen.widthPixels && at[1] + view.getHeight() <= screen.heightPixels);
    }

    /**
     * A tap at the view's centre, handed to its window as the system hands a finger's touch: the
     * view must be on the screen, and the touch must reach it rather than a view over it.
     */
    private static void touch(View view) {
        onScreen(view);
        assertTrue(name(view) + " shows no word or picture", view instanceof EditText || showsSomething(view));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = view.getRootView();
        // The view's own touch listener, if the app set one, still gets the touch.
        View.OnTouchListener own = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(view, "getListenerInfo"), "mOnTouchListener");
        boolean[] reached = new boolean[1];
        view.setOnTouchListener((v, event) -> {
            reached[0] = true;
            return own != null && own.onTouch(v, event);
        });
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        view.setOnTouchListener(own);
        assertTrue(name(view) + " is not reached by a touch", reached[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
