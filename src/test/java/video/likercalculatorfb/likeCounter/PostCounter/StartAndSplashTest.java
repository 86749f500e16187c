/*
 * Robolectric tests for start-up. The application must be FBCapp, and the launcher must open
 * SplashScreenMAIN, which shows terms text with two links and requests remote settings before it
 * opens the SplashScreen hub. The hub then opens the three tool screens or a store update prompt.
 * Settings come from a StubServer started per test through AppTestSupport, or in one test from a
 * plain local HttpServer. Stored values are read back from the liker_calculator preferences. A
 * test that starts a StubServer keeps it in the server field, so the @After method stops it
 * whatever the outcome.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import server.StubServer;
import util.RetroVideoClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1 start, J2 remote settings, J3 hub. */
@RunWith(RobolectricTestRunner.class)
public class StartAndSplashTest {
    /**
     * The app's own package: it names the launch target, and it is the key under which the
     * settings JSON must place this app's entry for the entry to be applied.
     */
    private static final String PACKAGE = "video.likercalculatorfb.likeCounter.PostCounter";
    private StubServer server;

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /**
     * Builds a settings answer with one entry keyed by packageName and an empty tools map. Only
     * versionCode varies; the ad platform iron, a scroll count of 0, a compulsory update flag of 1
     * and the package com.example.next stay fixed.
     */
    private static String settingsFor(String packageName, int versionCode) {
        return "{\"settings\":{\"" + packageName + "\":{\"ads_platform_1\":\"iron\",\"video_scroll_count\":0,"
                + "\"version_code\":" + versionCode + ",\"is_compulsory_update\":1,\"external_package\":\"com.example.next\"}},\"tools\":{}}";
    }

    /**
     * The same preferences file that GuideTest writes, so values stored by the splash can be read
     * back here.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("liker_calculator", Context.MODE_PRIVATE);
    }

    @Test
    public void launcherStartsUnderFBCappAndShowsTermsWithPrivacyLinks() throws Exception {
        // The settings entry belongs to another package, so nothing from it applies while the
        // terms text is checked.
        server = AppTestSupport.startServer(settingsFor("com.example.other", 14));
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof FBCapp);
        assertSame(app, FBCapp.getAppInstance());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        assertEquals(SplashScreenMAIN.class.getName(), launch.getComponent().getClassName());

        SplashScreenMAIN splash = Robolectric.buildActivity(SplashScreenMAIN.class, launch).setup().get();
        TextView terms = splash.findViewById(R.id.simpletext);
        assertEquals(splash.getString(R.string.str_user_ByConditionsandPrivecyPolicy), terms.getText().toString());
        Spanned text = (Spanned) terms.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly two links are expected, and the loop shows that each one, the terms link
        // included, opens the privacy policy URL with ACTION_VIEW.
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) {
            span.onClick(terms);
            Intent opened = shadowOf(splash).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(splash.getString(R.string.app_privacy_policy), opened.getDataString());
        }
        // The span bounds are checked with numbers. "Terms and Conditions" sits at 32 to 52, which
        // is 20 characters, and the span found at its first character must end at 52. "Privacy
        // Policy" sits at 57 to 71, which is 14 characters, and its span must end at 71. Only the
        // ends are checked, not the starts.
        assertEquals("Terms and Conditions", text.subSequence(32, 52).toString());
        assertEquals(52, text.getSpanEnd(text.getSpans(32, 33, ClickableSpan.class)[0]));
        assertEquals("Privacy Policy", text.subSequence(57, 71).toString());
        assertEquals(71, text.getSpanEnd(text.getSpans(57, 58, ClickableSpan.class)[0]));
    }

    @Test
    public void settingsAreStoredAndTheHubOpens() throws Exception {
        server = AppTestSupport.startServer(settingsFor(PACKAGE, 14));
        SplashScreenMAIN splash = Robolectric.buildActivity(SplashScreenMAIN.class).setup().get();
        // The hub starts only after the settings request is answered, so the test waits up to 5000
        // ms for it.
        Intent hub = AppTestSupport.waitForStartedActivity(5000);

        assertEquals(SplashScreen.class.getName(), hub.getComponent().getClassName());
        assertFalse(hub.hasExtra("external_package"));
        assertTrue(splash.isFinishing());
        // The server's ads_platform_1 is stored as ad_platform_1, and video_scroll_count is stored
        // as pref_vid_scroll; the -1 default tells a missing value apart from the stored 0.
        assertEquals("iron", prefs().getString("ad_platform_1", null));
        assertEquals(0, prefs().getInt("pref_vid_scroll", -1));
    }

    @Test
    public void aNewerVersionPassesTheUpdateExtras() throws Exception {
        server = AppTestSupport.startServer(settingsFor(PACKAGE, 15));
        SplashScreenMAIN splash = Robolectric.buildActivity(SplashScreenMAIN.class).setup().get();
        Intent hub = AppTestSupport.waitForStartedActivity(5000);

        assertEquals(SplashScreen.class.getName(), hub.getComponent().getClassName());
        // With version_code 15 instead of 14, the compulsory flag and the external package are
        // forwarded as extras, and the splash is left open instead of finished.
        assertEquals(1, hub.getIntExtra("is_complusary_update", -1));
        assertEquals("com.example.next", hub.getStringExtra("external_package"));
        assertFalse(splash.isFinishing());
    }

    @Test
    public void anUnknownPackageStoresNothingButStillOpensTheHub() throws Exception {
        // With version 15 under a foreign key the entry is ignored, so neither extras nor
        // preferences appear, yet the hub still opens.
        server = AppTestSupport.startServer(settingsFor("com.example.other", 15));
        Robolectric.buildActivity(SplashScreenMAIN.class).setup();
        Intent hub = AppTestSupport.waitForStartedActivity(5000);

        assertEquals(SplashScreen.class.getName(), hub.getComponent().getClassName());
        assertFalse(hub.hasExtra("external_package"));
        assertFalse(prefs().contains("ad_platform_1"));
        assertFalse(prefs().contains("pref_vid_scroll"));
    }

    @Test
    public void anyOtherMessageCodeStillOpensTheHub() throws Exception {
        // Port 0 takes any free loopback port; the handler answers every path with only a msgcode
        // of 2 and no settings.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            byte[] body = "{\"msgcode\":2}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // Points the app's HTTP client at this server through the system property named by
        // RetroVideoClient.BASE_URL_SETTING.
        System.setProperty(RetroVideoClient.BASE_URL_SETTING, "http://localhost:" + http.getAddress().getPort() + "/");
        try {
            Robolectric.buildActivity(SplashScreenMAIN.class).setup();
            Intent hub = AppTestSupport.waitForStartedActivity(5000);
            assertEquals(SplashScreen.class.getName(), hub.getComponent().getClassName());
        } finally {
            // Stops at once, with no grace delay, even when an assertion above fails.
            http.stop(0);
        }
    }

    @Test
    public void withoutNetworkTheSplashToastsAndCloses() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection; the splash then toasts and
        // finishes itself.
        shadowOf(manager).setActiveNetworkInfo(null);
        SplashScreenMAIN splash = Robolectric.buildActivity(SplashScreenMAIN.class).setup().get();

        assertEquals("Please Enable Internet!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void eachHubEntryOpensItsScreen() {
        SplashScreen hub = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // These are parallel arrays: the button at entries[i] must open screens[i], and all three
        // are tapped on one hub instance.
        int[] entries = {R.id.btnLikeCalculator, R.id.btnLikerGuide, R.id.btnAutoLiker};
        Class<?>[] screens = {MainActivity.class, LikerGuideMian.class, LikerFreeAuto.class};
        for (int i = 0; i < entries.length; i++) {
            hub.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        // Without update extras no prompt may be showing: either none was made or it is hidden.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCompulsoryUpdateOffersOnlyUpdateWhichOpensTheStore() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class)
                .putExtra("is_complusary_update", 1).putExtra("external_package", "com.example.next");
        SplashScreen hub = Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        // The negative button is hidden, so a compulsory update leaves only the update choice.
        assertFalse(prompt.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());

        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling first runs anything the click queued on the main looper before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(hub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.next", store.getDataString());
    }
}
