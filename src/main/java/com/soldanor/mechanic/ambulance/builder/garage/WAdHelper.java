/*
 * Wraps several ad and analytics SDKs behind one object tied to a single Activity: a banner
 * AdView, an AdMob interstitial, Chartboost, Heyzap, four AdController instances and Flurry
 * sessions. init must run first; it records whether ads are removed and, if not, builds and
 * preloads every ad object and lays the banner over the activity content. The activity forwards
 * its lifecycle callbacks to onStart, onStop, onPause, onResume, onBackPressed and onDestroy. The
 * show and load methods post their SDK calls to the UI thread. The isAdsRemoved flag, set by init
 * or removeAds, gates most methods, so nothing is created or shown once ads are removed.
 */
package com.soldanor.mechanic.ambulance.builder.garage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.sdk.ads.HeyzapAds;
import com.ujfzuoxqclbgeaokfqx.AdController;

public class WAdHelper {

    // Admob
    private static final String ADMOB_ID = "YOUR_ADMOB_BANNER_ID"; // Add Your Admob ID Here
    private static final String mAdMobInterstitial = "YOUR_ADMOB_INTERSTITIAL_ID"; // Add Your Admob Interstitial Ad ID Here
    // Chartboost
    private static final String CHARTBOOST_APPID = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_SIGNATUREID = "YOUR_CHARTBOOST_APP_SIGNATURE";

    //Start App
    private static final String START_APP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
    private static final String START_APP_APP_ID = "YOUR_STARTAPP_APP_ID";

    //Lead Bolt Ads
    private static final String LEADBOLT_ALERT_ID = "YOUR_LEADBOLT_ALERT_ID";
    private static final String LEADBOLT_INTERSTITIAL_ID = "YOUR_LEADBOLT_INTERSTITIAL_ID";
    private static final String LEADBOLT_ENTRY_INTERSTITIAL_ID = "YOUR_LEADBOLT_ENTRY_INTERSTITIAL_ID";
    private static final String LEADBOLT_OFFERWALL_ID = "YOUR_LEADBOLT_OFFERWALL_ID";
    // Flurry
    private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";

    /**
     * One listener instance is reused for every banner load. loadAdMob attaches it and hideAdMob
     * detaches it, so a request that finishes after a hide does not reveal the banner.
     */
    private AdMobListener adMobListener;

    /**
     * Null until init runs with ads enabled and a non-empty interstitial id; the same object is
     * reloaded after every show rather than recreated.
     */
    private InterstitialAd interstitialAdmob;

    /**
     * Container built by init around the banner; removeAds hides this whole container, not only
     * the banner.
     */
    private LinearLayout adLayout;

    /**
     * Set by init and by removeAds; once true, the show, load, pause, resume and back-press
     * methods return without touching any ad SDK.
     */
    private boolean isAdsRemoved = false;

    /**
     * Banner view; null before init, after removeAds and after onDestroy, which is why pause,
     * resume, hide and destroy check it first.
     */
    private AdView _googleAd;

    /**
     * Chartboost singleton obtained in init; each of its lifecycle calls receives this helper's
     * activity.
     */
    private Chartboost _cb;

    AdController leadBoltAlert, leadBoltOfferwall, leadBoltInterstital, leadBoltEntryInterstital;

    private Activity activity;

    /**
     * Ratio of the display height to a 480-pixel reference, computed once in the constructor; a
     * 1920-pixel-high display gives 1920 / 480 = 4.0.
     */
    private float scaleFactorY;
    private float screenHegiht;
    private final float STANDARD_SCREEN_HEIGHT_PIXELS = 480;


    /**
     * Only stores the activity, creates the banner listener and reads the display height; no ad
     * SDK is touched until init.
     */
    public WAdHelper(Activity activity) {
        this.activity = activity;
        this.adMobListener = new AdMobListener();

        this.screenHegiht = activity.getResources().getDisplayMetrics().heightPixels;
        this.scaleFactorY = screenHegiht / STANDARD_SCREEN_HEIGHT_PIXELS;
    }

    /**
     * Admob bannerview listener
     */
    public class AdMobListener extends AdListener {

        /**
         * Makes the banner visible only once a request succeeds, because hideAdMob leaves it GONE
         * before loadAdMob sends the request. The try covers a callback that arrives after
         * removeAds or onDestroy set the banner to null.
         */
        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            try {
                _googleAd.setVisibility(View.VISIBLE);
            } catch (Exception e) {
            }
        }
    }

    /**
     * FLURRY start, CHARTBOOST start
     */
    public void onStart() {

        // Flurry runs regardless of the ads flag, so analytics sessions continue after ads are
        // removed.
        try {

            /** Flurry Analytics */
            FlurryAgent.onStartSession(activity, FLURRY_ID);
            /**
             * Agents can add an HTTPS flag during session initialization to enable
             * HTTPS for all communication to the server.
             */
            FlurryAgent.setUseHttps(true);
            FlurryAgent.onPageView();
            // Passing true makes this a timed event, keyed by the activity's class name relative
            // to its package.
            FlurryAgent.logEvent(activity.getLocalClassName(), true);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // The catch keeps a failing Chartboost start from stopping this method, and the log line
        // below still runs.
        if (!this.isAdsRemoved) {
            try {

                _cb.onStart(activity);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d("test", "onStart called");
    }

    /**
     * FLURRY STOP, CHARTBOOST STOP
     */
    public void onStop() {
        //Flurry
        FlurryAgent.onEndSession(activity);

        // The Flurry session ends unconditionally, matching onStart, while Chartboost only stops
        // when ads are enabled.
        if (!this.isAdsRemoved) {
            try {
                Log.d("test", "onStop called");
                /** Chartboost End Session */
                _cb.onStop(activity);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Google Ad-pause
     */
    public void onPause() {
        // The banner is paused while the activity is not in the foreground and resumed in
        // onResume; the Heyzap interstitial is also closed here.
        if (!this.isAdsRemoved) {
            if (_googleAd != null)
                _googleAd.pause();
            try {
                Log.d("test", "onPuase called");

            } catch (Exception e) {
                e.printStackTrace();
            }

            //Heyzap
            com.heyzap.sdk.ads.InterstitialAd.dismiss();
        }
    }

    /**
     * Google Ad-resume
     */
    public void onResume() {
        if (!this.isAdsRemoved) {
            if (_googleAd != null)
                _googleAd.resume();
            try {
                Log.d("test", "onResume called");

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chartboost onBackpressed
     */
    public boolean onBackPressed() {
        // Returns true only when Chartboost consumed the back press, so the caller should skip its
        // own back handling in that case; with ads removed it always returns false.
        if (!this.isAdsRemoved) {
            try {
                // If an interstitial is on screen, close it.
                if (null != _cb)
                    if (_cb.onBackPressed())
                        return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * CHARTBOOST onDestroy
     */
    public void onDestroy() {
        // After removeAds the LeadBolt controllers and the Chartboost session still exist, so they
        // are released here too; every call below is null-checked.
        if (!this.isAdsRemoved || _cb != null) {
            // One try covers all releases, so an exception in an earlier release skips the later
            // ones but still reaches the assignment below.
            try {
                if (_googleAd != null)
                    _googleAd.destroy();

                if (leadBoltAlert != null)
                    leadBoltAlert.destroyAd();

                if (leadBoltInterstital != null)
                    leadBoltInterstital.destroyAd();

                if (leadBoltEntryInterstital != null)
                    leadBoltEntryInterstital.destroyAd();

                if (leadBoltOfferwall != null)
                    leadBoltOfferwall.destroyAd();

                if (null != _cb)
                    _cb.onDestroy(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Clearing the reference makes later pause, resume and hide calls skip the destroyed
            // banner.
            _googleAd = null;
        }
    }

    /**
     * Ads manager for Google Ad
     */
    public void init(boolean isAdsRemoved) {
        // The flag is stored before anything else, so a call with true leaves every ad field unset
        // and the gated methods inert.
        this.isAdsRemoved = isAdsRemoved;
        if (!isAdsRemoved) {
            Log.d("test", "show ads, in init *****");

            /**
             * Lead Bolt
             */
            leadBoltAlert = new AdController(activity, LEADBOLT_ALERT_ID); // Alert Ad
            // Each AdController is created and told to cache its ad here; the show methods later
            // only call loadAd on these same instances.
            leadBoltAlert.loadAdToCache();

            // An empty interstitial id skips the AdMob interstitial entirely and leaves the field
            // null.
            if (!mAdMobInterstitial.isEmpty()) {
                interstitialAdmob = new InterstitialAd(activity); //prepare your interstitial ad
                interstitialAdmob.setAdUnitId(mAdMobInterstitial);//sets unit id
                // Only this first request registers a test device; the reloads in
                // showAdmobInterstitial build a plain request.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
                interstitialAdmob.loadAd(adRequest);//loads the ad!
            }

            leadBoltInterstital = new AdController(activity, LEADBOLT_INTERSTITIAL_ID);
            leadBoltInterstital.loadAdToCache();

            leadBoltEntryInterstital = new AdController(activity, LEADBOLT_ENTRY_INTERSTITIAL_ID);  // Entry Ad
            leadBoltEntryInterstital.loadAdToCache();

            leadBoltOfferwall = new AdController(activity, LEADBOLT_OFFERWALL_ID);  // App Wall
            leadBoltOfferwall.loadAdToCache();

            /**
             * Heyzap
             */
            HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", activity);
            // The package name serves as the tag, and showHeyzapAd displays and refetches under
            // that same tag.
            com.heyzap.sdk.ads.InterstitialAd.fetch(activity.getPackageName());

            /**
             * Google Ad
             */
            adLayout = new LinearLayout(activity);
            // These parameters pin the container to the top-left corner; addContentView lays it
            // over the existing content rather than inside it.
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adParams.gravity = Gravity.TOP | Gravity.LEFT;

            _googleAd = null;
            _googleAd = new AdView(activity);
            // set Ad unit id
            _googleAd.setAdUnitId(ADMOB_ID);
            // set Ad size
            _googleAd.setAdSize(this.getAdmobOptimalSize());

            // The banner starts with no request; nothing loads until loadAdMob is called.
            adLayout.addView(_googleAd);

            activity.addContentView(adLayout, adParams);


            /**
             * CHARTBOOST part
             *
             * Configure Chartboost
             */
            _cb = Chartboost.sharedChartboost();


            /*
             * Set an activity and both the App ID and App Signature for Chartboost.
             * Chartboost class provides a singleton instance accessible via sharedChartboost().
             */
            _cb.onCreate(activity, CHARTBOOST_APPID, CHARTBOOST_SIGNATUREID, new ChartboostDelegate() {
                /*
                 * Chartboost delegate methods
                 *
                 * Implement the delegate methods below to finely control Chartboost's behavior in your app
                 */


                @Override
                public boolean shouldDisplayInterstitial(String location) {
                    // Every should callback in this delegate returns true except the age-gate one,
                    // so Chartboost may request and display interstitials and More Apps at any
                    // location, including in the first session.
                    return true;
                }

                @Override
                public boolean shouldDisplayLoadingViewForMoreApps() {
                    return true;
                }


                @Override
                public boolean shouldRequestInterstitial(String location) {
                    return true;
                }

                @Override
                public void didCloseInterstitial(String location) {
                }

                @Override
                public void didCloseMoreApps() {
                }

                @Override
                public void didDismissInterstitial(String location) {
                    try {
                        // Re-caching the dismissed location keeps a fresh interstitial ready for
                        // the next show at that location.
                        _cb.cacheInterstitial(location);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void didDismissMoreApps() {
                }


                @Override
                public void didShowInterstitial(String location) {
                }

                @Override
                public void didShowMoreApps() {
                }


                @Override
                public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                    Log.d("Chartboost", "CBImpressionError: " + error.toString());
                }

                @Override
                public void didFailToLoadMoreApps(CBError.CBImpressionError error) {
                }

                @Override
                public void didFailToRecordClick(String location, CBError.CBClickError error) {
                    // Clicking did not go through
                }

                @Override
                public void didCacheInterstitial(String location) {
                    // Interstitial is cached and ready to be shown
                }

                @Override
                public void didClickInterstitial(String arg0) {
                }

                @Override
                public boolean shouldRequestMoreApps() {
                    return true;
                }

                @Override
                public boolean shouldDisplayMoreApps() {
                    return true;
                }

                @Override
                public void didCacheMoreApps() {
                }

                @Override
                public void didClickMoreApps() {
                }

                @Override
                public boolean shouldRequestInterstitialsInFirstSession() {
                    return true;
                }

                @Override
                public boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation arg0) {
                    // Returning false lets clicks proceed without pausing for an age-gate
                    // confirmation.
                    return false;
                }
            });
            // Starting the session and caching an interstitial right after creation lets the first
            // showChartboost use a cached ad; later activity starts go through onStart.
            _cb.onStart(activity);
            _cb.cacheInterstitial();
        }
    }

    /**
     * StartApp showOnBackPress
     */
    public void showStartAppOnBackPress() {

    }

    /**
     * Chartboost showmoreapps.
     */
    public void showChatBoostMoreApps() {
        if (!this.isAdsRemoved) {
            try {
                // Posting to the UI thread lets non-UI threads call this; from such a thread the
                // runnable runs later, outside this try.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        _cb.showMoreApps();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Chartboost Show Interstitial
     */
    public void showChartboost() {
        if (!this.isAdsRemoved) {
            try {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Shows the default-location interstitial cached by init or re-cached
                        // after a dismiss.
                        _cb.showInterstitial();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Heyzap Interstitial
     */
    public void showHeyzapAd() {
        if (!this.isAdsRemoved) {
            try {
                activity.runOnUiThread(new Runnable() {
                    public void run() {

                        // Display and the immediate fetch use the same package-name tag, so each
                        // display queues the next ad.
                        com.heyzap.sdk.ads.InterstitialAd.display(activity, activity.getPackageName());
                        com.heyzap.sdk.ads.InterstitialAd.fetch(activity.getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Lead Bolt Alert
     */
    public void showLeadBoltAlert() {
        if (!this.isAdsRemoved) {
            try {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Reuses the controller created in init, so init with ads enabled must
                        // have run before this is called.
                        leadBoltAlert.loadAd();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lead Bolt Interstital
     */
    public void showLeadBoltInterstital() {
        if (!this.isAdsRemoved) {
            try {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Same pattern as the alert: the controller cached in init is loaded on
                        // the UI thread.
                        leadBoltInterstital.loadAd();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lead Bolt Entry Interstital
     */
    public void showLeadBoltEntryInterstital() {
        if (!this.isAdsRemoved) {
            try {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Uses the entry controller cached in init.
                        leadBoltEntryInterstital.loadAd();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Lead Bolt Appwall
     */
    public void showLeadBoltAppWall() {
        if (!this.isAdsRemoved) {
            try {
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Uses the offerwall controller cached in init.
                        leadBoltOfferwall.loadAd();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Hide DirectTap TOP Icons
     */
    public void hideDirectTapIcons() {
        if (!this.isAdsRemoved) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }
    }

    /**
     * Load & Unload Admob
     */
    public void loadAdMob() {
        if (!this.isAdsRemoved) {
            // Hiding first detaches the listener and pauses the banner; both runnables reach the
            // UI thread in order, so the listener is reattached and the new request sent after the
            // hide.
            this.hideAdMob();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    _googleAd.setAdListener(adMobListener);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The banner stays GONE until AdMobListener.onAdLoaded fires for this request.
                    _googleAd.loadAd(adRequest);
                }
            });
        }
    }

    public void loadInMobi() {
        if (!this.isAdsRemoved) {
            this.hideInMobi();
            activity.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }
    }

    /**
     * hide Admob View
     */
    public void hideAdMob() {
        // Besides hiding the view, the listener is removed so a load still in flight cannot make
        // it visible again, and the banner is paused.
        if (!this.isAdsRemoved && _googleAd != null) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    _googleAd.setVisibility(View.GONE);
                    _googleAd.setAdListener(null);
                    _googleAd.pause();
                }
            });
        }
    }

    /**
     * hide InMobi View
     */
    public void hideInMobi() {
    }

    /**
     * get defined y position by cocos2dx coordinates
     **/
    public float getY(float y1) {
        // Converts a y coordinate from a 960-unit-high design space into pixels of the current
        // display: y1 = 240 on a 1280-pixel display gives 25 percent, so 320.
        float percentage = y1 / 960.0f * 100.0f;
        return (percentage / 100.0f) * activity.getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * get admob optimal size
     *
     * @return
     */
    private AdSize getAdmobOptimalSize() {

        AdSize adsize;

        double screenInches = this.getScreenSizeOfDevice();

        // Thresholds on the diagonal: above 8 inches gives LEADERBOARD, above 6 up to 8 gives
        // FULL_BANNER, otherwise BANNER; a 7-inch screen gets FULL_BANNER and a 5-inch one BANNER.
        if (screenInches > 8.0) {
            adsize = AdSize.LEADERBOARD;
        } else if (screenInches > 6.0) {
            adsize = AdSize.FULL_BANNER;
        } else {
            adsize = AdSize.BANNER;
        }
        return adsize;
    }

    /**
     * get device screen size in inches, based on the logical density
     */
    private double getScreenSizeOfDevice() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // density times DENSITY_DEFAULT (160) gives the logical dots per inch, so density 2.0
        // gives 320.
        double density = dm.density * DisplayMetrics.DENSITY_DEFAULT;
        double x = Math.pow(dm.widthPixels / density, 2);
        double y = Math.pow(dm.heightPixels / density, 2);
        // Diagonal by Pythagoras on width and height in inches: 720 x 1280 at 320 gives 2.25 and
        // 4.0, so sqrt(5.0625 + 16) is about 4.59 inches.
        return Math.sqrt(x + y);
    }

    /**
     * check if device has a large screen (or bigger) or not
     *
     * @param context
     * @return
     */
    public static boolean isTablet(Context context) {
        // Masks the size bits of screenLayout; the size constants rise from small to xlarge, so
        // both large and xlarge screens return true.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * get isAdsRemoved
     **/
    public boolean isAdsRemoved() {
        return this.isAdsRemoved;
    }

    /**
     * set isAdsRemoved to true
     **/
    public void removeAds() {

        Log.d("test", "removing ads**");
        // The flag is set before the teardown, so the gated methods treat ads as removed even if
        // the teardown throws; a GONE container also takes no layout space.
        this.isAdsRemoved = true;
        // adLayout is null when init never ran or ran with ads removed; the catch handles that and
        // the banner reference is still cleared below.
        try {
            adLayout.setVisibility(View.GONE);
            if (_googleAd != null)
                _googleAd.destroy();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        _googleAd = null;
    }

    /**
     * show admob interstitial
     **/
    public void showAdmobInterstitial() {
        // The interstitial exists only when init ran with ads enabled and a non-empty unit id, so
        // the show is skipped otherwise, and after removeAds.
        if (!this.isAdsRemoved && interstitialAdmob != null) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When no interstitial has loaded yet nothing is shown, but a new request
                        // is still sent, so repeated calls keep trying to load one.
                        if (interstitialAdmob.isLoaded()) {
                            interstitialAdmob.show();
                        }
                        try {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            interstitialAdmob.loadAd(adRequest);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
