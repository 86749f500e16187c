/*
 * Robolectric tests of MainActivity's dashboard and drawer, the likes calculator, the licences
 * page and the profile screens. The tests share the app's "liker_calculator" preferences:
 * storeProfile and direct puts seed them before an activity is built, and results are read back
 * from the same file. Each test builds an activity, clicks views and idles the main looper. It
 * then checks which activities were started through the activity shadow's queue of started
 * intents.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J4 dashboard, J5 drawer actions, J6 calculate likes, J7 licences, J8 profile, J14 footer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The file is reached through the application context, so the seeded values are what every
     * activity reads.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("liker_calculator", Context.MODE_PRIVATE);
    }

    private void storeProfile() {
        // Seeds the four keys that the log-out removes. The picture path is left empty.
        prefs().edit().putString("user_id_fb", "1001").putString("user_name", "Ann Lee")
                .putString("user_email", "ann@example.com").putString("user_image", "").apply();
    }

    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling runs the work that setup posted to the main looper before the test reads any
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * The id is looked up under the given root, because some ids are reached through the pager
     * page.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void dashboardShowsTheStoredProfileAndCounts() {
        storeProfile();
        // The total on the page is the sum 10 + 20 + 30 = 60.
        prefs().edit().putInt("video_likes", 10).putInt("photo_likes", 20).putInt("post_likes", 30).apply();
        MainActivity main = startMain();
        // The header texts are looked up from the whole window, while the name, the email copy and
        // the counts are looked up under the pager.
        View page = main.findViewById(R.id.viewpager);

        assertEquals("Ann Lee", text(main.getWindow().getDecorView(), R.id.txtTextOne));
        assertEquals("ann@example.com", text(main.getWindow().getDecorView(), R.id.txtTextTwo));
        assertEquals("Ann Lee", text(page, R.id.txtUserName));
        assertEquals("ann@example.com", text(page, R.id.txtUserUniqueName));
        assertEquals("60 Total Likes", text(page, R.id.txtTotalLikes));
        assertEquals("20", text(page, R.id.txtPhotoesLikeCount));
        assertEquals("10", text(page, R.id.txtVideosLikeCount));
        assertEquals("30", text(page, R.id.txtPostLikeCount));
        assertEquals(main.getString(R.string.main_text_header), main.getSupportActionBar().getTitle());
    }

    @Test
    public void dashboardDefaultsAndBackRestartsTheSplash() {
        MainActivity main = startMain();
        View page = main.findViewById(R.id.viewpager);
        // With nothing stored, the total is 4900 and the name shows a dashed placeholder.
        assertEquals("4900 Total Likes", text(page, R.id.txtTotalLikes));
        assertEquals("- - - - - - - - - -", text(page, R.id.txtUserName));

        // Back does not just close the dashboard: it starts SplashScreenMAIN and finishes this
        // activity.
        main.onBackPressed();
        assertEquals(SplashScreenMAIN.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerRowsStartTheirIntents() {
        MainActivity main = startMain();
        // Share opens a chooser, and the share text is read from the intent the chooser wraps.
        main.findViewById(R.id.relativeShareApp).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Count the likes on your posts, photos and videos with this app: " + main.getString(R.string.appsharelink), share.getStringExtra(Intent.EXTRA_TEXT));
        // The header's save icon also goes through a chooser.
        main.findViewById(R.id.imgHeaderIconSave).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());

        // Rate points the store at this app's own package, and privacy opens the URL string
        // resource.
        main.findViewById(R.id.relativeRateApps).performClick();
        assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.relativePrivacypolicy).performClick();
        assertEquals(main.getString(R.string.app_privacy_policy), shadowOf(main).getNextStartedActivity().getDataString());
        main.findViewById(R.id.relativeAppLicences).performClick();
        assertEquals(LicenseAcvityFor.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.relativeMyProfile).performClick();
        assertEquals(ActivityUserprofileDetails.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens the log-out dialog, presses one of its buttons and idles, so the preference edit and
     * any posted work finish before the check.
     */
    private void answerLogOut(MainActivity main, int button) {
        main.findViewById(R.id.relativeLogOut).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void logOutClearsTheProfileOnlyOnYes() {
        storeProfile();
        prefs().edit().putInt("post_likes", 30).apply();
        MainActivity main = startMain();

        // The negative button keeps the stored profile untouched.
        answerLogOut(main, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Ann Lee", prefs().getString("user_name", ""));

        // Yes removes exactly the four profile keys, and the post count survives.
        answerLogOut(main, AlertDialog.BUTTON_POSITIVE);
        for (String key : new String[]{"user_id_fb", "user_name", "user_image", "user_email"})
            assertFalse(key, prefs().contains(key));
        assertEquals(30, prefs().getInt("post_likes", 0));
    }

    @Test
    public void calculateGoesThroughTheAdToTheCalculatorWhichRaisesEachCount() {
        MainActivity main = startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer's second child holds a card with the same id as the page card. The idle after
        // each click lets the ad step report back before the started activity is checked.
        drawer.getChildAt(1).findViewById(R.id.cardCalculateLikes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LikerCalcularot.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.viewpager).findViewById(R.id.cardCalculateLikes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LikerCalcularot.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The calculator is built directly, and the loop then drives it by hand.
        LikerCalcularot calculator = Robolectric.buildActivity(LikerCalcularot.class).setup().get();
        TextView status = calculator.findViewById(R.id.txtDiaplytext);
        String[] seen = new String[100];
        for (int tick = 0; tick < 100; tick++) {
            // Each message on progressHandler advances the calculation by one tick, and the status
            // text is recorded after each of the 100 ticks.
            calculator.progressHandler.sendEmptyMessage(0);
            shadowOf(Looper.getMainLooper()).idle();
            seen[tick] = status.getText().toString();
        }
        // The status moves from photo (tick 0) to video (tick 30) to post (tick 98).
        assertEquals("Calculating Photo Likes ...", seen[0]);
        assertEquals("Calculating Video Likes ...", seen[30]);
        assertEquals("Calculating Post Likes ...", seen[98]);
        // Only lower bounds are checked, because the amounts added to the counts are random.
        assertTrue(prefs().getInt("video_likes", 0) > 1100);
        assertTrue(prefs().getInt("photo_likes", 0) > 1700);
        assertTrue(prefs().getInt("post_likes", 0) > 2100);
        // After the last tick the calculator finishes and starts the dashboard again.
        assertTrue(calculator.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void licencesPageListsEveryLibrary() {
        LicenseAcvityFor licences = Robolectric.buildActivity(LicenseAcvityFor.class).setup().get();
        // The page HTML comes from the last loadData call recorded by the WebView shadow.
        String html = shadowOf((WebView) licences.findViewById(R.id.webView)).getLastLoadData().data;

        assertTrue(html.contains("Notices for files:"));
        for (String name : new String[]{"Android Support Libraries", "Retrofit", "Show/Hide Password", "Glide", "Licenser"})
            assertTrue(name, html.contains(name));
        // Splitting on "<li>" gives one more piece than there are tags, so subtracting one counts
        // 34 list items.
        assertEquals(34, html.split("<li>").length - 1);
        assertEquals("Licenses", licences.getSupportActionBar().getTitle());
    }

    @Test
    public void profileShowsTheStoredValuesAndThePictureOpensLarge() {
        storeProfile();
        ActivityUserprofileDetails profile = Robolectric.buildActivity(ActivityUserprofileDetails.class).setup().get();
        assertEquals("Ann Lee", text(profile.getWindow().getDecorView(), R.id.txtUserName));
        assertEquals("ann@example.com", text(profile.getWindow().getDecorView(), R.id.txtUserEmail));
        assertEquals("1001", text(profile.getWindow().getDecorView(), R.id.txtUserId));

        MainActivity main = startMain();
        // Tapping the page's picture starts the viewer, and that same intent is used to build it.
        main.findViewById(R.id.viewpager).findViewById(R.id.imgUserIcon).performClick();
        Intent large = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityImgViewerForData.class.getName(), large.getComponent().getClassName());
        ActivityImgViewerForData viewer = Robolectric.buildActivity(ActivityImgViewerForData.class, large).setup().get();
        // The viewer's image view must be on screen, whatever picture or icon it ends up showing.
        assertTrue(viewer.findViewById(R.id.imgUserIcon).isShown());
    }

    @Test
    public void pagerBottomPaddingFollowsTheAppBarScrollRange() {
        MainActivity main = startMain();
        AppBarLayout appBar = main.findViewById(R.id.appbar);
        View pager = main.findViewById(R.id.viewpager);

        assertTrue(appBar.getTotalScrollRange() > 0);
        // The pager's bottom padding must equal the scroll range plus the app bar's top. For
        // example, a range of 168 with the bar at top 0 gives a padding of 168.
        assertEquals(appBar.getTotalScrollRange() + appBar.getTop(), pager.getPaddingBottom());
    }
}
