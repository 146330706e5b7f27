// Stand-in for Google Mobile Ads' banner: no ad is fetched; a load succeeds at once, and the
// banner is a plain grey box of its size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class AdView extends View
{
    static final String TAG = "AdView";
    AdSize adSize;
    AdListener adListener;

    public AdView(Context context)
    {
        super(context);
        setBackgroundColor(Color.GRAY);
    }

    public void setAdUnitId(String adUnitId)
    {
        Log.d(TAG, "setAdUnitId " + adUnitId);
    }

    public void setAdSize(AdSize adSize)
    {
        Log.d(TAG, "setAdSize " + adSize);
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener)
    {
        this.adListener = adListener;
    }

    /**
     * Calls onAdLoaded before returning; the real AdView fetches the ad over the network and calls
     * back later.
     */
    public void loadAd(AdRequest request)
    {
        Log.d(TAG, "loadAd");
        if (adListener != null)
            adListener.onAdLoaded();
    }

    public void pause()
    {
        Log.d(TAG, "pause");
    }

    public void resume()
    {
        Log.d(TAG, "resume");
    }

    public void destroy()
    {
        Log.d(TAG, "destroy");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }
}
