package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadProperties;

import standin.StandInServer;

/**
 * The start command (README "Start"): starts the stand-in server, the app's launcher screen (or,
 * with -Dstart.program=meeting, the meeting program's), prints the text it shows and saves a
 * picture of it to target/start-screen.png. Not a test: run on its own with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        bindFileDownloader(app);
        Intent intent = "meeting".equals(System.getProperty("start.program"))
                ? new Intent().setClassName(app, "com.jaldevel.android.ActiveMeeting7.SplashActivity")
                : app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("Screen: " + screen.getName());
        printTexts(window);
        Bitmap bitmap = draw(window, 1080, 1920);
        if (dialog != null && dialog.isShowing()) {
            printTexts(dialog.getWindow().getDecorView());
            Bitmap top = draw(dialog.getWindow().getDecorView(), 960, 0);
            new Canvas(bitmap).drawBitmap(top, 60, (1920 - top.getHeight()) / 2f, null);
        }
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /** FileDownloader's service: one for the process, as on a device. */
    private static IBinder fileDownloader;

    /**
     * Robolectric gives each test new app folders, while FileProvider keeps the roots it read the
     * first time in a static cache: the next test's files would be outside them.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * A fresh EventBus: screens of earlier tests stay subscribed to the static default bus, and an
     * earlier test's main-thread post may have been dropped with its looper, leaving the bus's
     * poster idle for good.
     */
    public static void freshEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = de.greenrobot.event.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * The host's part that Robolectric leaves out (it binds every service with a null binder):
     * binding FileDownloader's service, as the manifest declares it, gives a real instance's binder.
     */
    public static void bindFileDownloader(Application app) throws PackageManager.NameNotFoundException {
        Class<? extends Service> type = FileDownloadProperties.getImpl().processNonSeparate
                ? FileDownloadService.SharedMainProcessService.class : FileDownloadService.SeparateProcessService.class;
        ComponentName name = new ComponentName(app, app.getPackageManager().getServiceInfo(new ComponentName(app, type), 0).name);
        Intent intent = new Intent().setComponent(name);
        if (fileDownloader == null) {
            fileDownloader = Robolectric.buildService(type, intent).create().get().onBind(intent);
            // On a device the service has its own process and its own copy of the library's message
            // flow; here the two share one, which stays the app side's.
            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, fileDownloader);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The view laid out at width (and height, or its own when 0) and drawn into a bitmap. */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
