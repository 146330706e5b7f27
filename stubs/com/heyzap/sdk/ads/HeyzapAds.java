// Stand-in for the Heyzap ads SDK's start: nothing is reached; the call is logged.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds
{
    public static void start(String publisherId, Activity activity)
    {
        Log.d("HeyzapAds", "start " + publisherId);
    }
}
