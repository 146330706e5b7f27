// Stand-in for the Chartboost SDK: no ad is fetched or drawn. It keeps which interstitials are
// cached and which one is on screen, and tells the delegate what happens.
package com.chartboost.sdk;

import android.app.Activity;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public class Chartboost
{
    static final String TAG = "Chartboost";
    static final String DEFAULT_LOCATION = "Default";
    static Chartboost sharedInstance;

    public interface CBAgeGateConfirmation
    {
    }

    ChartboostDelegate delegate;
    Set<String> cached = new HashSet<String>();
    String shownInterstitial;

    public static Chartboost sharedChartboost()
    {
        if (sharedInstance == null)
            sharedInstance = new Chartboost();
        return sharedInstance;
    }

    public void onCreate(Activity activity, String appId, String appSignature, ChartboostDelegate delegate)
    {
        Log.d(TAG, "onCreate " + appId);
        this.delegate = delegate;
        cached.clear();
        shownInterstitial = null;
    }

    public void onStart(Activity activity)
    {
        Log.d(TAG, "onStart");
    }

    public void onStop(Activity activity)
    {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity)
    {
        Log.d(TAG, "onDestroy");
    }

    public boolean onBackPressed()
    {
        String location = shownInterstitial;
        Log.d(TAG, "onBackPressed, interstitial shown: " + location);
        if (location == null)
            return false;
        shownInterstitial = null;
        delegate.didDismissInterstitial(location);
        delegate.didCloseInterstitial(location);
        return true;
    }

    public void cacheInterstitial()
    {
        cacheInterstitial(DEFAULT_LOCATION);
    }

    /**
     * Caches at once and calls didCacheInterstitial before returning; the real SDK fetches the ad
     * over the network and reports later.
     */
    public void cacheInterstitial(String location)
    {
        if (delegate.shouldRequestInterstitial(location))
        {
            cached.add(location);
            Log.d(TAG, "cacheInterstitial " + location);
            delegate.didCacheInterstitial(location);
        }
    }

    public void showInterstitial()
    {
        String location = DEFAULT_LOCATION;
        if (!cached.contains(location))
        {
            Log.d(TAG, "showInterstitial " + location + ": nothing cached");
            delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
        }
        else if (delegate.shouldDisplayInterstitial(location))
        {
            cached.remove(location);
            shownInterstitial = location;
            Log.d(TAG, "showInterstitial " + location);
            delegate.didShowInterstitial(location);
        }
    }

    public void showMoreApps()
    {
        if (delegate.shouldDisplayMoreApps())
        {
            Log.d(TAG, "showMoreApps");
            delegate.didShowMoreApps();
        }
    }
}
