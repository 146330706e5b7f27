// Stand-in for the LeadBolt ads SDK's controller of one section: nothing is fetched or shown;
// each call is logged with the section id.
package com.ujfzuoxqclbgeaokfqx;

import android.app.Activity;
import android.util.Log;

public class AdController
{
    static final String TAG = "AdController";
    String sectionId;

    public AdController(Activity activity, String sectionId)
    {
        this.sectionId = sectionId;
        Log.d(TAG, "created " + sectionId);
    }

    public void loadAdToCache()
    {
        Log.d(TAG, "loadAdToCache " + sectionId);
    }

    public void loadAd()
    {
        Log.d(TAG, "loadAd " + sectionId);
    }

    public void destroyAd()
    {
        Log.d(TAG, "destroyAd " + sectionId);
    }
}
