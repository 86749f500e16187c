package util;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import video.likercalculatorfb.likeCounter.PostCounter.R;

/**
 * Puts an AdMob banner into the banner container of a screen.
 */
public class CustomSmallBanner {

    public static void showBannerAd(Activity activity, View root) {
        // Only the container id, size and unit id differ from the native ad.
        showAdView(activity, root, R.id.banner_ad_container, AdSize.BANNER, R.string.adm_banner_id);
    }

    /**
     * Finds the container in root and puts a new ad view, loaded with a request, in its place. A
     * root without the container is left alone.
     */
    static void showAdView(Activity activity, View root, int containerId, AdSize size, int adUnitId) {
        FrameLayout container = root.findViewById(containerId);
        // Screens without this container, such as the hub, get no ad and no exception.
        if (container == null)
            return;
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(activity.getString(adUnitId));
        // Clearing first keeps one ad per container when a screen calls this again.
        container.removeAllViews();
        container.addView(adView);
        // The request is made after the view is attached. The test device id asks AdMob to serve
        // test ads on that device.
        adView.loadAd(new AdRequest.Builder().addTestDevice(activity.getString(R.string.admb_test_device_id)).build());
    }
}
