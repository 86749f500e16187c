package util;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdSize;

import video.likercalculatorfb.likeCounter.PostCounter.R;

/**
 * Puts a medium rectangle AdMob ad into the native ad container of a screen.
 */
public class CustomNative {

    public static void showNativeAd(Activity activity, View root) {
        // This reuses the banner helper, so a screen without native_ad_container gets no ad and no
        // error.
        CustomSmallBanner.showAdView(activity, root, R.id.native_ad_container, AdSize.MEDIUM_RECTANGLE, R.string.adm_native_id);
    }
}
