/*
 * Robolectric tests of FBCapp's full-screen ad mediation and of the banner and native ad views.
 * showOrder stores a platform setting, loads every network and then calls showFullAd repeatedly.
 * It works out which network served each show from the event code and from IronSource's ready
 * state, and stops at code 5. The expected lists fix, for each setting, which network comes first
 * and the order of the fallbacks.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tuls.TulsList;
import util.CustomNative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 ad mediation and ad views. */
@RunWith(RobolectricTestRunner.class)
public class AdMediationTest {
    private SplashScreen activity;

    /** IronSource's one interstitial outlives a test: use up any that an earlier test loaded. */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SplashScreen.class).setup().get();
        IronSource.setInterstitialListener(null);
        IronSource.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Loads every network, then shows until none is left: the network of each show, by code. */
    private List<String> showOrder(String platform) {
        // The test stores the preferred network under "ad_platform_1" before loading.
        activity.getSharedPreferences("liker_calculator", Context.MODE_PRIVATE).edit().putString("ad_platform_1", platform).apply();
        FBCapp.getAppInstance().loadFullAd(activity);
        // One simulated second of main-looper time lets the loads complete before the first show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> shown = new ArrayList<>();
        while (true) {
            // The ready state is read before the show: if it was ready before and is not after,
            // IronSource served that show.
            boolean ironReady = IronSource.isInterstitialReady();
            List<Integer> codes = new ArrayList<>();
            FBCapp.getAppInstance().showFullAd(activity, 7, (adType, code) -> {
                assertEquals(7, adType);
                codes.add(code);
            });
            shadowOf(Looper.getMainLooper()).idle();
            // Each show must report exactly one event once the looper idles.
            assertEquals(1, codes.size());
            if (codes.get(0) == 5)
                return shown;
            // The test treats code 22 as AdMob, a used-up IronSource interstitial as iron, and
            // anything else as Appnext.
            shown.add(codes.get(0) == 22 ? "admob" : ironReady && !IronSource.isInterstitialReady() ? "iron" : "appnext");
        }
    }

    @Test
    public void showBeforeAnyLoadReportsNoAdAtOnce() {
        List<Integer> codes = new ArrayList<>();
        FBCapp.getAppInstance().showFullAd(activity, 3, (adType, code) -> codes.add(code));
        // Nothing has been loaded, so code 5 arrives at once, without idling the looper.
        assertEquals(Arrays.asList(5), codes);
    }

    @Test
    public void eachPlatformSettingShowsItsNetworkFirstThenFallsBackInItsOrder() {
        // The "other" setting follows iron's lead network but swaps the fallbacks, so Appnext
        // comes before AdMob.
        assertEquals(Arrays.asList("admob", "appnext", "iron"), showOrder("admob"));
        assertEquals(Arrays.asList("appnext", "admob", "iron"), showOrder("appnext"));
        assertEquals(Arrays.asList("iron", "admob", "appnext"), showOrder("iron"));
        assertEquals(Arrays.asList("iron", "appnext", "admob"), showOrder("other"));
    }

    @Test
    public void adViewsAreShownInTheirContainers() {
        FrameLayout banner = Robolectric.buildActivity(LikerGuideMian.class).setup().get().findViewById(R.id.banner_ad_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        FrameLayout nativeAd = Robolectric.buildActivity(TulsList.class).setup().get().findViewById(R.id.native_ad_container);
        assertTrue(nativeAd.getChildAt(0) instanceof AdView);

        // The hub's layout has no native container, so showNativeAd returns without adding a view
        // and the lookup stays null.
        CustomNative.showNativeAd(activity, activity.getWindow().getDecorView());
        assertEquals(null, activity.findViewById(R.id.native_ad_container));
    }
}
