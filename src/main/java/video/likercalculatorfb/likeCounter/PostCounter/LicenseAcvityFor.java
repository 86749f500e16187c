/*
 * Shows an open-source notices screen: onCreate builds a Licenser holding a fixed list of library
 * entries, renders it to HTML and loads that HTML into the layout's WebView. The action bar's home
 * button leaves the screen through onBackPressed. The activity keeps no state, and all content is
 * rebuilt each time it is created.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

import com.marcoscg.licenser.Library;
import com.marcoscg.licenser.License;
import com.marcoscg.licenser.Licenser;

public class LicenseAcvityFor extends AppCompatActivity {

    /**
     * setContentView must run before the action bar or the WebView is accessed.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain a WebView with id webView, which is looked up only after the
        // HTML is built.
        setContentView(R.layout.actvity_licenses_data_education);


        // Precondition: the activity theme must supply a support action bar, since the three calls
        // below use getSupportActionBar() directly.
        assert(getSupportActionBar() != null);
            // Enabling home and the up arrow makes a tap on the bar's home item arrive in
            // onOptionsItemSelected as android.R.id.home.
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is literal text rather than a string resource, so it is not localized.
            getSupportActionBar().setTitle("Licenses");

        // Each setLibrary call adds one entry made of a display name, a source link and a license
        // type, and returns the builder, so all entries form one chain ending in this assignment.
        // To add a library, insert another setLibrary call before the final semicolon.
        Licenser licenser = new Licenser()
                .setCustomNoticeTitle("Notices for files:")
                .setLibrary(new Library("Android Support Libraries",
                        "https://developer.android.com/topic/libraries/support-library/index.html",
                        License.APACHE))
                .setLibrary(new Library("Retrofit",
                        "https://github.com/square/retrofit/blob/master/LICENSE.txt",
                        License.APACHE))
                .setLibrary(new Library("Otto - An event bus by Square"
                        , "https://github.com/square/otto/blob/master/README.md", License.APACHE))
                .setLibrary(new Library("Firebase"
                        , "https://github.com/firebase/FirebaseUI-Android/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("SDP - a scalable size unit"
                        , "https://github.com/intuit/sdp/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Universal Image Loader"
                        , "https://github.com/nostra13/Android-Universal-Image-Loader/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Android-SpinKit"
                        , "https://github.com/ybq/Android-SpinKit/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Compressor"
                        , "https://github.com/zetbaitsu/Compressor", License.APACHE))
                .setLibrary(new Library("CircleImageView"
                        , "https://github.com/hdodenhof/CircleImageView/blob/master/LICENSE.txt", License.APACHE))
                .setLibrary(new Library("Jsoup"
                        , "https://github.com/jhy/jsoup/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("RichLink-Preview"
                        , "https://github.com/PonnamKarthik/RichLinkPreview/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("HtmlTextView for Android"
                        , "https://github.com/PrivacyApps/html-textview/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Toggle"
                        , "https://github.com/Angads25/android-toggle/blob/release/LICENSE", License.APACHE))
                .setLibrary(new Library("TedPermission"
                        , "https://github.com/ParkSangGwon/TedPermission", License.APACHE))
                .setLibrary(new Library("PRDownloader"
                        , "https://github.com/MindorksOpenSource/PRDownloader/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("ImageViewTouch"
                        , "https://github.com/sephiroth74/ImageViewZoom/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Show/Hide Password"
                        , "https://github.com/scottyab/showhidepasswordedittext/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Top Snackbar"
                        , "https://github.com/AndreiD/TSnackBar", License.APACHE))
                .setLibrary(new Library("ImagePickerUtil"
                        , "https://github.com/himangipatel/ImagePickerUtil", License.APACHE))
                .setLibrary(new Library("Android-pagecurl"
                        , "https://github.com/harism/android-pagecurl/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Matisse"
                        , "https://github.com/zhihu/Matisse/blob/master/LICENSE.txt", License.APACHE))
                .setLibrary(new Library("TouchImageView"
                        , "https://github.com/MikeOrtiz/TouchImageView/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("StickyScrollView"
                        , "https://github.com/nitrico/StickyScrollView", License.APACHE))
                .setLibrary(new Library("Icon made by"
                        , "https://www.flaticon.com/", License.APACHE))
                .setLibrary(new Library("FinestWebView"
                        , "https://github.com/TheFinestArtist/FinestWebView-Android", License.MIT))
                .setLibrary(new Library("Calligraphy"
                        , "https://github.com/InflationX/Calligraphy/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("ContinuousScrollableImageView"
                        , "https://github.com/Cutta/ContinuousScrollableImageView", License.APACHE))
                .setLibrary(new Library("Android-Prefix-Input"
                        , "https://github.com/bachors/Android-Prefix-Input/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("ExoPlayer"
                        , "https://github.com/google/ExoPlayer/blob/release-v2/LICENSE", License.APACHE))
                .setLibrary(new Library("AndroidStaggeredGrid"
                        , "https://github.com/etsy/AndroidStaggeredGrid", License.APACHE))
                .setLibrary(new Library("SmartAd","https://github.com/ShockUtility/SmartAdForAndroid",License.MIT
                ))
                .setLibrary(new Library("Glide", "https://github.com/bumptech/glide/blob/master/LICENSE", License.MIT))
                .setLibrary(new Library("Glide", "https://github.com/bumptech/glide/blob/master/LICENSE", License.APACHE))
                .setLibrary(new Library("Licenser", "https://github.com/marcoscgdev/Licenser", License.MIT));

        // getHTMLContent renders the entries added above into one HTML string, so the builder must
        // be complete before this point.
        WebView webView = findViewById(R.id.webView);
        // The charset is carried inside the MIME type and the encoding argument is null, so
        // WebView does not treat the data as base64.
        webView.loadData(licenser.getHTMLContent(), "text/html; charset=UTF-8", null);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the home/up item, by calling onBackPressed so it behaves like the back key;
        // other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the event consumed, so the superclass does not handle it again.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Only delegates to the base class; nothing needs saving, because onCreate rebuilds the
        // content.
        super.onPause();
    }
}
