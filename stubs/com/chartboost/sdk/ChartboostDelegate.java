// Stand-in for the Chartboost SDK's delegate: what the app is asked and told.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

public interface ChartboostDelegate
{
    boolean shouldDisplayInterstitial(String location);

    boolean shouldDisplayLoadingViewForMoreApps();

    boolean shouldRequestInterstitial(String location);

    void didCloseInterstitial(String location);

    void didCloseMoreApps();

    void didDismissInterstitial(String location);

    void didDismissMoreApps();

    void didShowInterstitial(String location);

    void didShowMoreApps();

    void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

    void didFailToLoadMoreApps(CBError.CBImpressionError error);

    void didFailToRecordClick(String location, CBError.CBClickError error);

    void didCacheInterstitial(String location);

    void didClickInterstitial(String location);

    boolean shouldRequestMoreApps();

    boolean shouldDisplayMoreApps();

    void didCacheMoreApps();

    void didClickMoreApps();

    boolean shouldRequestInterstitialsInFirstSession();

    boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation confirmation);
}
