// Stand-in for the Flurry analytics SDK: nothing is sent; each call is logged.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent
{
    static final String TAG = "FlurryAgent";

    /**
     * Only logs; the real agent starts a session and sends analytics.
     */
    public static void onStartSession(Context context, String apiKey)
    {
        Log.d(TAG, "onStartSession " + apiKey);
    }

    public static void setUseHttps(boolean useHttps)
    {
        Log.d(TAG, "setUseHttps " + useHttps);
    }

    public static void onPageView()
    {
        Log.d(TAG, "onPageView");
    }

    public static void logEvent(String eventId, boolean timed)
    {
        Log.d(TAG, "logEvent " + eventId + " timed " + timed);
    }

    public static void onEndSession(Context context)
    {
        Log.d(TAG, "onEndSession");
    }
}
