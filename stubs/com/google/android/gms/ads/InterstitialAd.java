// Stand-in for Google Mobile Ads' interstitial: a load succeeds at once; a show uses it up.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
    static final String TAG = "InterstitialAd";
    boolean loaded;

    public InterstitialAd(Context context)
    {
        Log.d(TAG, "created");
    }

    public void setAdUnitId(String adUnitId)
    {
        Log.d(TAG, "setAdUnitId " + adUnitId);
    }

    public void loadAd(AdRequest request)
    {
        Log.d(TAG, "loadAd");
        loaded = true;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    public void show()
    {
        Log.d(TAG, "show");
        loaded = false;
    }
}
