/*
 * Robolectric tests of MainActivity and its WAdHelper against the stubbed ad and analytics SDKs,
 * which log their calls. The assertions count those log lines to show which networks were reached
 * and how often. setup() takes the activity through create, start and resume, so each test begins
 * with the SDKs started and the banner loaded. Layout checks reach the banner as the first child
 * of the first child of the content view.
 */
package com.soldanor.mechanic.ambulance.builder.garage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    static int logged(String tag, String msg) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.equals(msg))
                count++;
        return count;
    }

    ViewGroup adLayout() {
        // Assumes the helper's container is the content view's first child; the casts fail if that
        // layout changes.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Calls each show method except showAdmobInterstitial, which tests call separately.
     */
    void showEverything() {
        WAdHelper ads = activity.adHelper;
        ads.showChartboost();
        ads.showChatBoostMoreApps();
        ads.showHeyzapAd();
        ads.showLeadBoltAlert();
        ads.showLeadBoltInterstital();
        ads.showLeadBoltEntryInterstital();
        ads.showLeadBoltAppWall();
    }

    @Test
    public void startCreatesEveryAdAndShowsThePhoneBannerTopLeft() {
        // Each of the four LeadBolt sections is cached once at start, logged with the section id
        // the helper builds it with.
        for (String id : new String[] {"ALERT", "INTERSTITIAL", "ENTRY_INTERSTITIAL", "OFFERWALL"})
            assertEquals(1, logged("AdController", "loadAdToCache YOUR_LEADBOLT_" + id + "_ID"));
        assertEquals(1, logged("InterstitialAd", "loadAd"));
        assertEquals(1, logged("HeyzapAds", "start YOUR_HEYZAP_PUBLISHER_ID"));
        assertEquals(1, logged("Chartboost", "cacheInterstitial Default"));
        // The default phone-sized screen gets the 320x50 size, which the AdSize stub prints as
        // width x height.
        assertEquals(1, logged("AdView", "setAdSize 320x50"));

        ViewGroup adLayout = adLayout();
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) adLayout.getLayoutParams()).gravity);
        View banner = adLayout.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // One banner load, the one from onCreate.
        assertEquals(1, logged("AdView", "loadAd"));
        assertFalse(WAdHelper.isTablet(activity));
    }

    @Test
    public void bannerHidesAndShowsAgainOnTheNextLoad() {
        View banner = adLayout().getChildAt(0);
        // hideAdMob makes the banner GONE, and the next loadAdMob makes it VISIBLE and loads
        // again. That gives two loadAd lines: the load from onCreate and this one.
        activity.adHelper.hideAdMob();
        assertEquals(View.GONE, banner.getVisibility());
        activity.adHelper.loadAdMob();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(2, logged("AdView", "loadAd"));
    }

    @Test
    public void lifecycleReachesFlurryAndChartboostAndTheBanner() {
        // Drops the lines logged during setup so that only the lifecycle calls below are counted.
        ShadowLog.reset();
        controller.pause().stop();
        assertEquals(1, logged("AdView", "pause"));
        assertEquals(1, logged("HeyzapInterstitial", "dismiss"));
        assertEquals(1, logged("FlurryAgent", "onEndSession"));
        assertEquals(1, logged("Chartboost", "onStop"));
        // restart runs onRestart and onStart before resume, so a new Flurry session, Chartboost's
        // onStart and the banner's resume are each logged once.
        controller.restart().resume();
        assertEquals(1, logged("FlurryAgent", "onStartSession YOUR_FLURRY_API_KEY"));
        assertEquals(1, logged("Chartboost", "onStart"));
        assertEquals(1, logged("AdView", "resume"));
        // Destroy must tear down the banner, the LeadBolt offerwall section and Chartboost, once
        // each.
        controller.pause().stop().destroy();
        assertEquals(1, logged("AdView", "destroy"));
        assertEquals(1, logged("AdController", "destroyAd YOUR_LEADBOLT_OFFERWALL_ID"));
        assertEquals(1, logged("Chartboost", "onDestroy"));
    }

    @Test
    public void backClosesAShownChartboostInterstitialElseFinishes() {
        // Shows the Default interstitial cached at start. Chartboost's onBackPressed then takes
        // the first press and closes it, so the activity keeps running.
        activity.adHelper.showChartboost();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // By the time back has been handled, Default has been cached a second time.
        assertEquals(2, logged("Chartboost", "cacheInterstitial Default"));
        // With nothing shown, the helper returns false and the press reaches
        // Activity.onBackPressed, which finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void eachShowReachesItsNetwork() {
        showEverything();
        activity.adHelper.showAdmobInterstitial();
        assertEquals(1, logged("Chartboost", "showInterstitial Default"));
        assertEquals(1, logged("Chartboost", "showMoreApps"));
        // The display line has no "nothing fetched" prefix, so the package-name tag had been
        // fetched before the show.
        assertEquals(1, logged("HeyzapInterstitial", "display " + activity.getPackageName()));
        for (String id : new String[] {"ALERT", "INTERSTITIAL", "ENTRY_INTERSTITIAL", "OFFERWALL"})
            assertEquals(1, logged("AdController", "loadAd YOUR_LEADBOLT_" + id + "_ID"));
        assertEquals(1, logged("InterstitialAd", "show"));
        // The load from start, plus one more after the show.
        assertEquals(2, logged("InterstitialAd", "loadAd"));
    }

    @Test
    public void removedAdsHideTheBannerAndSilenceTheGatedCalls() {
        WAdHelper ads = activity.adHelper;
        // Hides the whole container, not just the banner, and destroys the AdView.
        ads.removeAds();
        assertTrue(ads.isAdsRemoved());
        assertEquals(View.GONE, adLayout().getVisibility());
        assertEquals(1, logged("AdView", "destroy"));
        ShadowLog.reset();
        showEverything();
        ads.showAdmobInterstitial();
        ads.loadAdMob();
        ads.onStop();
        assertFalse(ads.onBackPressed());
        // After removal every call above is expected to log nothing except onStop's Flurry
        // onEndSession, so exactly one line remains, and onBackPressed returns false so back would
        // reach the activity.
        assertEquals(1, ShadowLog.getLogs().size());
        assertEquals(1, logged("FlurryAgent", "onEndSession"));

        // A second helper on the same activity, initialised with true, adds no log line, so that
        // call reaches none of the stubbed SDKs.
        new WAdHelper(activity).init(true);
        assertEquals(1, ShadowLog.getLogs().size());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-mdpi")
    public void largeTabletGetsTheLeaderboardAndScaledY() {
        assertEquals(1, logged("AdView", "setAdSize 728x90"));
        assertTrue(WAdHelper.isTablet(activity));
        assertEquals(400f, activity.adHelper.getY(480), 0.01f);
    }
}
