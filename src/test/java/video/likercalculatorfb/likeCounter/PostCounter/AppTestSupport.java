package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;
import util.RetroVideoClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests and AppStart: runs the main looper while background work (the server calls)
 * finishes, and reads what a screen shows.
 */
public class AppTestSupport {

    /** Runs the main looper until the condition holds or the time is up. */
    public static boolean waitUntil(long millis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // The looper is idled before the check, so posted callbacks such as Retrofit results
            // can meet the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return true;
            // The condition is checked at least once, even when millis is 0.
            if (System.currentTimeMillis() > end)
                return false;
            try {
                // Sleeping lets background threads make progress between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app starts within the time, or null. */
    public static Intent waitForStartedActivity(long millis) {
        Intent[] started = new Intent[1];
        // The array lets the lambda pass the intent out. getNextStartedActivity consumes each
        // intent, so an intent is returned only once.
        waitUntil(millis, () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The texts of the shown TextViews (buttons included) under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        // Hidden or empty views are skipped. isShown is false under a hidden parent too.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().length() > 0)
            texts.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                texts.addAll(visibleTexts(((ViewGroup) root).getChildAt(i)));
        return texts;
    }

    /** A stand-in server on a free port with the given data, and the app pointed at it. */
    public static StubServer startServer(String dataJson) throws IOException {
        Path data = Files.createTempFile("stub-data", ".json");
        Files.write(data, dataJson.getBytes(StandardCharsets.UTF_8));
        // Port 0 lets the system pick a free port, so parallel servers don't collide.
        StubServer server = new StubServer(0, data);
        // This sets the property getClient reads on every call, so the next client points at this
        // server.
        System.setProperty(RetroVideoClient.BASE_URL_SETTING, "http://localhost:" + server.getPort() + "/");
        return server;
    }
}
