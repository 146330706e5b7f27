// Stand-in for Google Mobile Ads' ad request; it carries nothing to a server.
package com.google.android.gms.ads;

import android.util.Log;

public class AdRequest
{
    public static class Builder
    {
        public Builder addTestDevice(String deviceId)
        {
            Log.d("AdRequest", "addTestDevice " + deviceId);
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest();
        }
    }
}
