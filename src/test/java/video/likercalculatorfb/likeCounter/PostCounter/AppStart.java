package video.likercalculatorfb.likeCounter.PostCounter;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;

import server.StubServer;

/**
 * The start command (see README), not part of the test run: starts the stand-in server, launches
 * the manifest's launcher activity and follows each activity that the app starts by itself,
 * printing each screen, until the app waits for the user. Then it stops the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is started before any screen, so server calls made at launch find it.
        StubServer server = new StubServer(StubServer.DEFAULT_PORT, Paths.get(StubServer.DEFAULT_DATA));
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The loop stops at the first screen that starts nothing within 3 seconds.
            while (next != null) {
                Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(screen, next).setup().get();
                // Waiting also runs the main looper, so server callbacks that start the next
                // screen are delivered.
                next = AppTestSupport.waitForStartedActivity(3000);
                // This is printed after the wait, so a screen that finished during it shows as
                // finished.
                System.out.println("== " + screen.getName() + (activity.isFinishing() ? " (finished)" : ""));
                System.out.println("   " + AppTestSupport.visibleTexts(activity.getWindow().getDecorView()));
            }
            // Only the newest dialog is printed, for example an update prompt.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing())
                System.out.println("   dialog: " + AppTestSupport.visibleTexts(dialog.getWindow().getDecorView()));
            System.out.println("Settings: " + app.getSharedPreferences("liker_calculator", 0).getAll());
        } finally {
            // Stopping in finally frees the port even when a screen throws.
            server.stop();
        }
    }
}
