// Stand-in for the Heyzap ads SDK's interstitial: a fetch succeeds at once; a display shows
// only what was fetched and uses it up.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class InterstitialAd
{
    static final String TAG = "HeyzapInterstitial";
    static Set<String> fetched = new HashSet<String>();

    public static void fetch(String tag)
    {
        Log.d(TAG, "fetch " + tag);
        fetched.add(tag);
    }

    public static void display(Activity activity, String tag)
    {
        Log.d(TAG, (fetched.remove(tag) ? "display " : "nothing fetched to display ") + tag);
    }

    public static void dismiss()
    {
        Log.d(TAG, "dismiss");
    }
}
