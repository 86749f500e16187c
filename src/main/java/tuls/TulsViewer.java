/*
 * Loads the URL from the main extra into a JavaScript-enabled WebView. When isblk is 1, it answers
 * requests to hosts named in a bundled asset with an empty body and shows a banner. A ResetTimer
 * started on first creation asks the app to show a full-screen ad and then replaces itself with a
 * new random length. onStop cancels that timer and onResume restarts it. Ad callbacks with
 * adsource 6 and the reload menu item share one rule: a page that failed is retried by its stored
 * URL, and otherwise the current page reloads. ViewerWebClient keeps the progress dialog in step
 * with page loads and records failed URLs for that retry.
 */
package tuls;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Random;

import util.AdCustomListenerData;
import util.CustomSmallBanner;

import video.likercalculatorfb.likeCounter.PostCounter.FBCapp;
import video.likercalculatorfb.likeCounter.PostCounter.R;

public class TulsViewer extends AppCompatActivity implements AdCustomListenerData {

    private WebView webView;
    private ProgressDialog progressDialog;

    private AdCustomListenerData adListener;
    private CountDownTimer timer;
    /**
     * Countdown lengths in milliseconds. They get new random values each time a timer is created
     * in onCreate or onResume.
     */
    private int minDelay = 58000, maxDelay = 74500;
    /**
     * Set to 1 by onStop so that onResume restarts the timer only after a stop.
     */
    private int wasStopped = 0;
    /**
     * pendingUrl holds the last URL that failed to load, and is read only while pendingReload is
     * true.
     */
    private String mainUrl = "", url = "", pendingUrl;
    private String tutorialUrl = "";
    private boolean pendingReload;
    /**
     * Only the value 1 loads blockList and shows the banner.
     */
    private int blockFlag = 0;
    private String title = "";
    /**
     * Raw asset text. A host counts as blocked when it appears anywhere in this text.
     */
    private String blockList = "";

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("main");
            tutorialUrl = bundle.getString("tut");
            blockFlag = bundle.getInt("isblk");
            title = bundle.getString("title");
            setContentView(R.layout.maintuls_view);
            getSupportActionBar().setTitle(title + " liker");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            mainUrl = url;
            // An empty main URL closes the activity before any view is set up or loaded.
            if (mainUrl.isEmpty()) {
                finish();
                return;
            }
            pendingReload = false;
            try {
                if (blockFlag == 1) {
                    AssetManager assetManager = getAssets();
                    InputStream is = assetManager.open("blckifr");
                    // available() is taken as the whole asset length, and one read fills the
                    // buffer.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    blockList = new String(buffer, "UTF-8");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            adListener = TulsViewer.this;
            if (blockFlag == 1) {
                CustomSmallBanner.showBannerAd(TulsViewer.this, getWindow().getDecorView().getRootView());
            }
            FBCapp.getAppInstance().loadFullAd(TulsViewer.this);
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("Loading Data...");
            webView = findViewById(R.id.webView);
            // A restored WebView gets its history back from the bundle. Settings, the client and
            // the timer are set only on the fresh path below.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.getSettings().setSupportZoom(false);
                webView.getSettings().setBuiltInZoomControls(false);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.setBackgroundColor(Color.WHITE);
                webView.setScrollbarFadingEnabled(false);
                webView.setWebViewClient(new ViewerWebClient(this));
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(mainUrl);
                if (timer != null) {
                    timer.cancel();
                }
                // minDelay falls in 47000..57999 ms and maxDelay in 74000..85999. For example,
                // draws of 3000 and 500 give 50000 and 74500.
                minDelay = new Random().nextInt(11000) + 47000;
                maxDelay = new Random().nextInt(12000) + 74000;
                // The first argument is the countdown length and the second the tick interval, so
                // the first ad request comes after minDelay ms.
                timer = new ResetTimer(minDelay, maxDelay);
                timer.start();
                showProgress();
            }
        } else {
            finish();
        }
    }

    /**
     * adsource 6 reloads the page, or retries a failed URL instead. adsource 7 opens the tutorial.
     * Any value preloads the next ad.
     */
    public void AdEventListener(final int adsource, int adStatus) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            public void run() {
                FBCapp.getAppInstance().loadFullAd(TulsViewer.this);
                if (adsource == 6) {
                    // The inline error page has replaced the failed page, so reload() would only
                    // redraw the error. The stored URL is loaded instead.
                    if (pendingReload) {
                        webView.loadUrl(pendingUrl);
                        pendingReload = false;
                    } else {
                        webView.reload();
                    }
                    return;
                }
                // Other adsource values only preload the next ad.
                if (adsource == 7) {
                    webView.loadUrl(tutorialUrl);
                }
            }
        });
    }

    /**
     * Keeps the activity to reach pendingUrl, pendingReload, webView and startActivity. Other
     * members use the enclosing instance directly.
     */
    final class ViewerWebClient extends WebViewClient {
        final TulsViewer viewer;

        ViewerWebClient(TulsViewer viewer) {
            this.viewer = viewer;
        }

        @Override
        @Deprecated
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (isBlockedHost(url)) {
                ByteArrayInputStream byteInputStream = new ByteArrayInputStream("".getBytes());
                return new WebResourceResponse("text/plain", "utf-8", byteInputStream);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The request URL is checked only on API 21 and above. Below that, the String overload
            // handles blocking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (isBlockedHost(request.getUrl().toString())) {
                    ByteArrayInputStream byteInputStream = new ByteArrayInputStream("".getBytes());
                    return new WebResourceResponse("text/plain", "utf-8", byteInputStream);
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        public final void onPageFinished(WebView view, String url) {
            if (url.contains("access_token=")) {
                String item = mainUrl + "result.php";
                String current = viewer.webView.getUrl();
            }
            // Dismissed after each finished page, and onPageStarted shows it again for the next
            // load.
            if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
            showProgress();
        }

        /**
         * Replaces the failing page with an inline page giving the code and description, and
         * stores the URL so the next reload retries it.
         */
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            view.loadData("<html><head><meta charset='utf-8' /><meta name='viewport' content='width=device-width, initial-scale=1, maximum-scale=1.0, user-scalable=no' /></head><body><div class='container' style='margin: 5px auto; padding: 20px; font-family: sans-serif;'><h1 style='margin-top: 0; margin-bottom: 0;'>Error</h1><isRealt style='margin-top: 0; margin-bottom: 0; font-size: 13px;'>Unable to load data. Please check your network connection or try restarting the app and if that doesn't work, please contact us! <br><br><b>Error code:</b> " + errorCode + " <br><b>Error description:</b> " + description + "</isRealt></div></body></html>", "text/html", null);
            viewer.pendingUrl = failingUrl;
            viewer.pendingReload = true;
        }

        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("market://")) {
                try {
                    viewer.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            view.loadUrl(url);
            return false;
        }
    }

    private void showProgress() {
        // Message and touch behaviour are set on every call. The dialog is shown only while hidden
        // and while the activity is not finishing.
        progressDialog.setMessage("Fetching...");
        progressDialog.setCanceledOnTouchOutside(false);
        if (!isFinishing() && progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Each finish requests an ad and replaces timer with a new one of 74000..85999 ms, so requests
     * repeat until onStop cancels the current timer.
     */
    final class ResetTimer extends CountDownTimer {
        ResetTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public final void onFinish() {
            FBCapp.getAppInstance().showFullAd(TulsViewer.this, 5, adListener);
            Random r = new Random();
            maxDelay = r.nextInt(12000) + 74000;
            timer = new ResetTimer(maxDelay, maxDelay);
            timer.start();
        }

        public final void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Deletes depth first, because File.delete fails on a directory that is not empty. The first
     * failed child stops the walk and returns false.
     */
    private static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            for (int i = 0; i < children.length; ++i) {
                if (!deleteRecursively(new File(file, children[i]))) {
                    return false;
                }
            }
        }
        // Also removes the directory passed in, once its children are gone.
        return file.delete();
    }

    public void onBackPressed() {
        // Back steps through the WebView history before leaving the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ids, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        // Dismisses the dialog so it does not outlive the window, then deletes the app cache
        // directory with its contents. Errors from the cache step are ignored.
        super.onDestroy();
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Context context = getApplicationContext();
            try {
                File cache = context.getCacheDir();
                if (cache != null && cache.isDirectory()) {
                    deleteRecursively(cache);
                }
            } catch (Exception ignored) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
        // Restarts the timer only after onStop. start() on an existing CountDownTimer begins again
        // from that timer's full length.
        if (wasStopped == 1) {
            wasStopped = 0;
            if (timer == null) {
                minDelay = new Random().nextInt(11000) + 47000;
                maxDelay = new Random().nextInt(12000) + 74000;
                timer = new ResetTimer(minDelay, maxDelay);
            }
            timer.start();
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else {
            switch (itemId) {
                // Help loads tutorialUrl, the same page as adsource 7.
                case R.id.act_help:
                    webView.loadUrl(tutorialUrl);
                    break;
                case R.id.act_main:
                    finish();
                    break;
                // Uses the same retry-or-reload rule as adsource 6.
                case R.id.act_reload:
                    if (pendingReload) {
                        webView.loadUrl(pendingUrl);
                        pendingReload = false;
                    } else {
                        webView.reload();
                    }
                    break;
            }
        }
        return true;
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stores WebView history so that onCreate can restore it on recreation.
        webView.saveState(savedInstanceState);
    }

    public void onStop() {
        super.onStop();
        // Marks the stop so onResume knows to restart the timer.
        wasStopped = 1;
        if (timer != null) {
            timer.cancel();
        }
    }

    private Boolean isBlockedHost(String host) {
        if (host != null && !host.isEmpty()) {
            if (blockList == null) {
                return Boolean.FALSE;
            } else {
                boolean isBlacklisted = false;
                try {
                    host = new URI(host).getHost();
                    // URLs without a host (about:, data: ...) are never blocked
                    if (host == null) {
                        return Boolean.FALSE;
                    }
                    if (host.startsWith("www.")) {
                        host = host.substring(4);
                    }
                    isBlacklisted = blockList.contains(host);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                return isBlacklisted;
            }
        } else {
            return Boolean.FALSE;
        }
    }
}
