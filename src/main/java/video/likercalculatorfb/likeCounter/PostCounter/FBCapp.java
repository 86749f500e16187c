/*
 * Holds one process-wide application object that starts the AdMob, Facebook and Appnext SDKs and
 * manages full-screen interstitial ads from three networks: AdMob, Appnext and IronSource. The
 * string stored under "ad_platform_1" in the private "liker_calculator" preferences picks which
 * network comes first. loadFullAd requests ads from all three in that order, and showFullAd shows
 * the first one that has an ad ready, falling back to the others. Three boolean flags gate the
 * loads: a load starts only while its flag is true, the flag is cleared as the request goes out,
 * and SDK callbacks set it back to true. The AdMob and Appnext ad objects are only created by
 * loadFullAd, so before its first call showFullAd can never show those two networks.
 */
package video.likercalculatorfb.likeCounter.PostCounter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import util.AdCustomListenerData;

/**
 * Extends MultiDexApplication so the app can hold more classes than a single dex file allows.
 */
public class FBCapp extends MultiDexApplication {
    /**
     * Assigned in onCreate and read through getAppInstance; it is null until the framework has
     * created the application.
     */
    private static FBCapp instance;
    /**
     * Per-network gate flags: true means a new load may be started. Each load method clears its
     * flag before requesting, and the SDK listeners set it back, so a request still in flight is
     * not repeated. If no callback ever arrives, the flag stays false and that network is not
     * loaded again; for AdMob and IronSource the static setters below can reopen it.
     */
    boolean admobLoadRequested = true;
    boolean appnextLoadRequested = true;
    boolean ironSourceLoadRequested = true;
    /**
     * Created once, with the first Activity passed to loadAdmobAd, and then reused for every later
     * load and show.
     */
    private InterstitialAd admobInterstitial;
    /**
     * Created once, with the first Activity passed to loadAppnextAd, and then reused; showFullAd
     * only shows it when isAdLoaded reports true.
     */
    private Interstitial appnextInterstitial;
    /**
     * Fetched lazily by loadAdsByPlatform or showFullAd, whichever runs first, and then cached
     * here.
     */
    private SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before any SDK is started, so getAppInstance returns this object from this
        // point on.
        instance = this;
        // Lets vector drawables from resources be used inside compat widgets on older Android
        // versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Starts the AdMob, Facebook and Appnext SDKs; the IronSource calls below only check
        // readiness, load and show.
        MobileAds.initialize(this);
        FacebookSdk.sdkInitialize(this);
        Appnext.init(this);
    }

    /**
     * Used by the listener classes outside this file to allow the next IronSource load.
     */
    static void setIronSourceLoadRequested(FBCapp app, boolean value) {
        // Writes the field directly on the given instance; passing true lets the next
        // loadIronSourceAd start a request even if no IronSource callback reopened the gate.
        app.ironSourceLoadRequested = value;
    }

    /**
     * Used by the listener classes outside this file to allow the next AdMob load.
     */
    static void setAdmobLoadRequested(FBCapp app, boolean value) {
        // Writes the field directly on the given instance; passing true lets the next loadAdmobAd
        // start a request, provided the SDK reports no ad loaded and none loading.
        app.admobLoadRequested = value;
    }

    /**
     * Returns null if called before onCreate. The lock is on the FBCapp class and covers only this
     * read, not the ad state.
     */
    public static synchronized FBCapp getAppInstance() {
        return instance;
    }

    /**
     * Requests an IronSource interstitial only when none is ready and no earlier request is
     * pending. IronSource keeps a single listener, so the one installed here replaces any that
     * showFullAd set. All of its callbacks reopen the gate, and none of them notify a caller.
     */
    private void loadIronSourceAd() {
        // Example: an ad is already ready, so nothing happens; nothing is ready but the flag is
        // false because a request is pending, so nothing happens; nothing is ready and the flag is
        // true, so the flag is cleared and a load starts.
        if (!IronSource.isInterstitialReady() && ironSourceLoadRequested) {
            // Cleared before the asynchronous load, so a second call that arrives before any
            // callback does not start another request.
            ironSourceLoadRequested = false;
            IronSource.setInterstitialListener(new InterstitialListener() {
                @Override
                public final void onInterstitialAdReady() {
                    ironSourceLoadRequested = true;
                }

                @Override
                public final void onInterstitialAdLoadFailed(IronSourceError error) {
                    ironSourceLoadRequested = true;
                }

                @Override
                public final void onInterstitialAdOpened() {
                    ironSourceLoadRequested = true;
                }

                @Override
                public final void onInterstitialAdClosed() {
                    ironSourceLoadRequested = true;
                }

                @Override
                public final void onInterstitialAdShowSucceeded() {
                    ironSourceLoadRequested = true;
                }

                @Override
                public final void onInterstitialAdShowFailed(IronSourceError error) {
                    ironSourceLoadRequested = true;
                }

                @Override
                public final void onInterstitialAdClicked() {
                    ironSourceLoadRequested = true;
                }
            });
            // The listener is installed before this call, so the ready or load-failed callback for
            // this request reaches it.
            IronSource.loadInterstitial();
        }
    }

    /**
     * Creates the Appnext interstitial on first use, with the placement id from resources. It
     * starts a load only when no ad is loaded and the gate is open. It then installs its five
     * callbacks on every call, even when no load was started, which replaces any that showFullAd
     * set. These callbacks reopen the gate on load, click, close and error, but the opened
     * callback shuts it, so after an ad opens, a new load waits for the close.
     */
    private void loadAppnextAd(AppCompatActivity context) {
        if (appnextInterstitial == null)
            appnextInterstitial = new Interstitial(context, getString(R.string.appnext_placement));
        // Example: the ad is already loaded, so no request is made; the ad is not loaded and the
        // flag is true, so the flag goes false and loadAd starts.
        if (!appnextInterstitial.isAdLoaded() && appnextLoadRequested) {
            appnextLoadRequested = false;
            appnextInterstitial.loadAd();
        }
        this.appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public final void adLoaded(String placementID) {
                appnextLoadRequested = true;
            }
        });
        this.appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public final void adOpened() {
                // Opening an ad keeps the gate shut until the close, click or error callback
                // reopens it.
                appnextLoadRequested = false;
            }
        });
        this.appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public final void adClicked() {
                appnextLoadRequested = true;
            }
        });
        this.appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public final void onAdClosed() {
                appnextLoadRequested = true;
            }
        });
        this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
            @Override
            public final void adError(String error) {
                appnextLoadRequested = true;
            }
        });
    }

    /**
     * Requests interstitials from all three networks. It skips a null or finishing activity, so no
     * ad object is ever first created from an activity that is closing. Otherwise it runs
     * loadAdsByPlatform on the activity's main thread.
     */
    public void loadFullAd(AppCompatActivity context) {

        if (context == null)
            return;
        if (context.isFinishing())
            return;

        // runOnUiThread runs the lambda at once when the caller is already on the main thread, and
        // posts it otherwise.
        context.runOnUiThread(() -> loadAdsByPlatform(context));
    }

    /**
     * Only the order differs between branches: every branch calls all three load methods, so the
     * preferred network's request goes out first. Example: the stored value "Iron" matches
     * case-insensitively and loads IronSource, then AdMob, then Appnext. An unrecognised value
     * such as "unity" falls to the last branch, which loads IronSource, then Appnext, then AdMob.
     */
    private void loadAdsByPlatform(AppCompatActivity context) {
        // Uses the same preferences file and key as showFullAd, so loading and showing follow the
        // same preferred order.
        if (prefs == null)
            prefs = getSharedPreferences("liker_calculator", MODE_PRIVATE);
        String platform = prefs.getString("ad_platform_1", "admob");
        // A missing key already yields "admob"; this check also keeps equalsIgnoreCase below from
        // being called on null.
        if (platform == null)
            platform = "admob";
        if (platform.equalsIgnoreCase("admob")) {
            loadAdmobAd(context);
            loadAppnextAd(context);
            loadIronSourceAd();
        } else if (platform.equalsIgnoreCase("iron")) {
            loadIronSourceAd();
            loadAdmobAd(context);
            loadAppnextAd(context);
        } else if (platform.equalsIgnoreCase("appnext")) {
            loadAppnextAd(context);
            loadAdmobAd(context);
            loadIronSourceAd();
        } else {
            loadIronSourceAd();
            loadAppnextAd(context);
            loadAdmobAd(context);
        }
    }

    /**
     * Creates the AdMob interstitial once, with the ad unit id from resources. It starts a load
     * only if no ad is loaded, the gate is open and the SDK reports no load in progress. The
     * listener is installed on every call, after the request, and replaces any that showFullAd
     * set. Its load, failure, click and close callbacks reopen the gate, while opened and
     * left-application do nothing.
     */
    private void loadAdmobAd(Activity context) {
        if (admobInterstitial == null) {
            admobInterstitial = new InterstitialAd(context);
            admobInterstitial.setAdUnitId(getString(R.string.adm_interstial_id));
        }
        // isLoading is checked as well as the flag, so a load still running inside the SDK is not
        // restarted even after setAdmobLoadRequested has reopened the gate.
        if (!admobInterstitial.isLoaded() && admobLoadRequested && !admobInterstitial.isLoading()) {
            admobLoadRequested = false;
            // Each request marks the device id from resources as a test device, so that device
            // gets test ads instead of live ones.
            admobInterstitial.loadAd(new AdRequest.Builder().addTestDevice(getString(R.string.admb_test_device_id)).build());
        }
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                admobLoadRequested = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                admobLoadRequested = true;
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
                admobLoadRequested = true;
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                admobLoadRequested = true;
            }
        });
    }

    // Event codes passed to the listener: 22/333 closed, 45/33/455 failed to load,
    // 55 failed to show, 5 no ad available on any platform.
    public void showFullAd(AppCompatActivity context, int ad_id, @Nullable AdCustomListenerData listener) {
        // Shows the first ready interstitial in the preferred order and reports outcomes to the
        // optional listener, tagged with ad_id. The orders are: admob gives AdMob, Appnext,
        // IronSource; iron gives IronSource, AdMob, Appnext; appnext gives Appnext, AdMob,
        // IronSource; any other value gives IronSource, Appnext, AdMob. These match the load order
        // in loadAdsByPlatform. Code 5 is sent within this call when nothing is ready; the other
        // codes arrive later from SDK callbacks. Showing never starts a new load, so the caller
        // calls loadFullAd again to refill.
        if (prefs == null)
            prefs = getSharedPreferences("liker_calculator", MODE_PRIVATE);
        String platform = prefs.getString("ad_platform_1", "admob");
        if (platform == null)
            platform = "admob";
        // AdMob is preferred here; the fallbacks are Appnext, then IronSource.
        if (platform.equalsIgnoreCase("admob")) {
            if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                // Replaces the listener from loadAdmobAd: a close reports 22 and a load failure
                // reports 45 to the caller. Both also reopen the AdMob gate, so the next
                // loadFullAd can fetch a new ad.
                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 22);
                        admobLoadRequested = true;
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        admobLoadRequested = true;
                        if (listener != null)
                            listener.AdEventListener(ad_id, 45);
                    }

                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdClicked() {
                        admobLoadRequested = true;
                    }
                });
                admobInterstitial.show();
            } else if (appnextInterstitial != null && appnextInterstitial.isAdLoaded()) {
                // The loaded and opened handlers do nothing here and replace the ones from
                // loadAppnextAd, so opening this ad leaves the gate as it is.
                this.appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public void adLoaded(String s) {
                    }
                });
                this.appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                    @Override
                    public void adOpened() {
                    }
                });
                this.appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public final void adClicked() {
                        appnextLoadRequested = true;
                    }
                });
                // A close reports 333 and an error reports 33; each then reopens the Appnext gate.
                this.appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public final void onAdClosed() {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 333);
                        appnextLoadRequested = true;
                    }
                });
                this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public final void adError(String error) {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 33);
                        appnextLoadRequested = true;
                    }
                });
                appnextInterstitial.showAd();
            } else {
                // IronSource is the last fallback in this order; if it has nothing ready either,
                // the caller gets code 5 at once and no ad is shown.
                if (IronSource.isInterstitialReady()) {
                    // Replaces the single IronSource listener from loadIronSourceAd: a load
                    // failure reports 455, a close 333 and a show failure 55. Every callback
                    // reopens the IronSource gate.
                    IronSource.setInterstitialListener(new InterstitialListener() {
                        @Override
                        public final void onInterstitialAdReady() {
                            ironSourceLoadRequested = true;
                        }

                        @Override
                        public final void onInterstitialAdLoadFailed(IronSourceError error) {
                            if (listener != null)
                                listener.AdEventListener(ad_id, 455);
                            ironSourceLoadRequested = true;
                        }

                        @Override
                        public final void onInterstitialAdOpened() {
                            ironSourceLoadRequested = true;
                        }

                        @Override
                        public final void onInterstitialAdClosed() {
                            if (listener != null)
                                listener.AdEventListener(ad_id, 333);
                            ironSourceLoadRequested = true;
                        }

                        @Override
                        public final void onInterstitialAdShowSucceeded() {
                            ironSourceLoadRequested = true;
                        }

                        @Override
                        public final void onInterstitialAdShowFailed(IronSourceError error) {
                            if (listener != null)
                                listener.AdEventListener(ad_id, 55);
                            ironSourceLoadRequested = true;
                        }

                        @Override
                        public final void onInterstitialAdClicked() {
                            ironSourceLoadRequested = true;
                        }
                    });
                    IronSource.showInterstitial();
                } else {
                    // Code 5 means no network had an ad ready; it is delivered synchronously,
                    // inside this call.
                    if (listener != null)
                        listener.AdEventListener(ad_id, 5);
                }
            }
        } else if (platform.equalsIgnoreCase("iron")) {
            // IronSource is preferred here; the fallbacks are AdMob, then Appnext. Example:
            // IronSource is not ready, admobInterstitial is still null, and Appnext is loaded.
            // Appnext is shown, and its close later reports (ad_id, 333).
            if (IronSource.isInterstitialReady()) {
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public final void onInterstitialAdReady() {
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdLoadFailed(IronSourceError error) {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 455);
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdOpened() {
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdClosed() {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 333);
                        ironSourceLoadRequested = true;

                    }

                    @Override
                    public final void onInterstitialAdShowSucceeded() {
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdShowFailed(IronSourceError error) {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 55);
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdClicked() {
                        ironSourceLoadRequested = true;
                    }
                });
                IronSource.showInterstitial();
            } //end check iron source ad platform
            else {
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    // Uses the same codes as the AdMob-first branch, 22 for close and 45 for load
                    // failure, and reopens the AdMob gate on close, failure and click.
                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            admobLoadRequested = true;
                            if (listener != null)
                                listener.AdEventListener(ad_id, 22);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            admobLoadRequested = true;
                            if (listener != null)
                                listener.AdEventListener(ad_id, 45);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            admobLoadRequested = true;
                        }
                    });
                    admobInterstitial.show();
                } //end check admob ad platform
                else {
                    if (appnextInterstitial != null && appnextInterstitial.isAdLoaded()) {
                        // In this branch every Appnext callback reopens the gate, including
                        // opened; only close and error notify the caller.
                        this.appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                            @Override
                            public final void adLoaded(String placementID) {
                                appnextLoadRequested = true;
                            }
                        });
                        this.appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                            @Override
                            public final void adOpened() {
                                appnextLoadRequested = true;
                            }
                        });
                        this.appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                            @Override
                            public final void adClicked() {
                                appnextLoadRequested = true;
                            }
                        });
                        this.appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                            @Override
                            public final void onAdClosed() {
                                if (listener != null)
                                    listener.AdEventListener(ad_id, 333);
                                appnextLoadRequested = true;
                            }
                        });
                        this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                            @Override
                            public final void adError(String error) {
                                if (listener != null)
                                    listener.AdEventListener(ad_id, 33);
                                appnextLoadRequested = true;
                            }
                        });
                        appnextInterstitial.showAd();
                    } else {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 5);
                    }
                }
            } //end check appnext ad platform

        } else if (platform.equalsIgnoreCase("appnext")) {
            // Appnext is preferred here; the fallbacks are AdMob, then IronSource.
            if (appnextInterstitial != null && appnextInterstitial.isAdLoaded()) {
                this.appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                    @Override
                    public final void adLoaded(String placementID) {
                        appnextLoadRequested = true;
                    }
                });
                this.appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                    @Override
                    public final void adOpened() {
                        appnextLoadRequested = true;
                    }
                });
                this.appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                    @Override
                    public final void adClicked() {
                        appnextLoadRequested = true;
                    }
                });
                this.appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                    @Override
                    public final void onAdClosed() {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 333);
                        appnextLoadRequested = true;
                    }
                });
                this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                    @Override
                    public final void adError(String error) {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 33);
                        appnextLoadRequested = true;
                    }
                });
                appnextInterstitial.showAd();
            } //end check appnext ad platform
            else {
                if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                    // A close reports 22 and a load failure reports 45 to the caller, and both
                    // reopen the AdMob gate; a click only reopens it.
                    admobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            admobLoadRequested = true;
                            if (listener != null)
                                listener.AdEventListener(ad_id, 22);
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            super.onAdFailedToLoad(i);
                            admobLoadRequested = true;
                            if (listener != null)
                                listener.AdEventListener(ad_id, 45);
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            admobLoadRequested = true;
                        }
                    });
                    admobInterstitial.show();
                } //end check admob ad platform
                else {
                    // IronSource is the last fallback here; code 5 follows when it is not ready.
                    if (IronSource.isInterstitialReady()) {
                        IronSource.setInterstitialListener(new InterstitialListener() {
                            @Override
                            public final void onInterstitialAdReady() {
                                ironSourceLoadRequested = true;
                            }

                            @Override
                            public final void onInterstitialAdLoadFailed(IronSourceError error) {
                                if (listener != null)
                                    listener.AdEventListener(ad_id, 455);
                                ironSourceLoadRequested = true;
                            }

                            @Override
                            public final void onInterstitialAdOpened() {
                                ironSourceLoadRequested = true;
                            }

                            @Override
                            public final void onInterstitialAdClosed() {
                                if (listener != null)
                                    listener.AdEventListener(ad_id, 333);
                                ironSourceLoadRequested = true;

                            }

                            @Override
                            public final void onInterstitialAdShowSucceeded() {
                                ironSourceLoadRequested = true;
                            }

                            @Override
                            public final void onInterstitialAdShowFailed(IronSourceError error) {
                                if (listener != null)
                                    listener.AdEventListener(ad_id, 55);
                                ironSourceLoadRequested = true;
                            }

                            @Override
                            public final void onInterstitialAdClicked() {
                                ironSourceLoadRequested = true;
                            }
                        });
                        IronSource.showInterstitial();
                    }//end check iron source ad platform
                    else {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 5);
                    }
                }
            }

        } else {
            // Any other stored value lands here, with IronSource first, then Appnext, then AdMob.
            // Example: the value "unity" with only AdMob loaded. The IronSource and Appnext checks
            // fail, AdMob is shown, and its close reports 22.
            if (IronSource.isInterstitialReady()) {
                IronSource.setInterstitialListener(new InterstitialListener() {
                    @Override
                    public final void onInterstitialAdReady() {
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdLoadFailed(IronSourceError error) {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 455);
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdOpened() {
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdClosed() {
                        if (listener != null)
                            listener.AdEventListener(ad_id, 333);
                        ironSourceLoadRequested = true;

                    }

                    @Override
                    public final void onInterstitialAdShowSucceeded() {
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdShowFailed(IronSourceError error) {
                        if (listener != null) listener.AdEventListener(ad_id, 55);
                        ironSourceLoadRequested = true;
                    }

                    @Override
                    public final void onInterstitialAdClicked() {
                        ironSourceLoadRequested = true;
                    }
                });
                IronSource.showInterstitial();
            } //end check iron source ad platform
            else {
                if (appnextInterstitial != null && appnextInterstitial.isAdLoaded()) {
                    // Here the loaded handler does nothing, while opened, clicked, closed and
                    // error reopen the Appnext gate; only close (333) and error (33) reach the
                    // caller.
                    this.appnextInterstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                        @Override
                        public final void adLoaded(String placementID) {
                        }
                    });
                    this.appnextInterstitial.setOnAdOpenedCallback(new OnAdOpened() {
                        @Override
                        public final void adOpened() {
                            appnextLoadRequested = true;
                        }
                    });
                    this.appnextInterstitial.setOnAdClickedCallback(new OnAdClicked() {
                        @Override
                        public final void adClicked() {
                            appnextLoadRequested = true;
                        }
                    });
                    this.appnextInterstitial.setOnAdClosedCallback(new OnAdClosed() {
                        @Override
                        public final void onAdClosed() {
                            if (listener != null)
                                listener.AdEventListener(ad_id, 333);
                            appnextLoadRequested = true;
                        }
                    });
                    this.appnextInterstitial.setOnAdErrorCallback(new OnAdError() {
                        @Override
                        public final void adError(String error) {
                            if (listener != null)
                                listener.AdEventListener(ad_id, 33);
                            appnextLoadRequested = true;
                        }
                    });
                    appnextInterstitial.showAd();
                    return;
                } //end check appnext ad platform
                else {
                    if (admobInterstitial != null && admobInterstitial.isLoaded()) {
                        // In this branch the AdMob listener reports only the close (22) and
                        // reopens the gate on close and click; a load failure goes only to the
                        // superclass, with no code and no change to the gate.
                        admobInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdOpened() {
                                super.onAdOpened();
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                admobLoadRequested = true;
                                if (listener != null)
                                    listener.AdEventListener(ad_id, 22);
                            }

                            @Override
                            public void onAdFailedToLoad(int i) {
                                super.onAdFailedToLoad(i);
                            }

                            @Override
                            public void onAdLoaded() {
                                super.onAdLoaded();
                            }

                            @Override
                            public void onAdClicked() {
                                super.onAdClicked();
                                admobLoadRequested = true;
                            }
                        });
                        admobInterstitial.show();
                    } //end check admob ad platform
                    else {
                        // Code 5: neither IronSource, Appnext nor AdMob had an ad ready.
                        if (listener != null)
                            listener.AdEventListener(ad_id, 5);
                    }
                }
            }
        }//end check platform switch

    }//end function

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Adds the secondary dex files to the class loader. This runs in attachBaseContext, before
        // onCreate, so their classes can be loaded when the SDKs start.
        MultiDex.install(this);
    }
}
