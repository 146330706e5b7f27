// Stand-in for the Google Play billing v3 helper: no store is reached. The buy screen is started
// for a result, and only the answer that comes back to the activity (RESULT_OK from a test) pays.
package com.android.googleplaybillingv3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class IabHelper
{
    static final String TAG = "IabHelper";

    public interface OnIabSetupFinishedListener
    {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener
    {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface QueryInventoryFinishedListener
    {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnConsumeFinishedListener
    {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    boolean mSetupDone;
    Inventory mOwned = new Inventory();
    String mPendingSku;
    int mPendingRequestCode;
    OnIabPurchaseFinishedListener mPurchaseListener;

    /**
     * Ignores both arguments; the real helper keeps them and verifies purchase signatures with the
     * key.
     */
    public IabHelper(Context ctx, String base64PublicKey)
    {
        Log.d(TAG, "IabHelper created");
    }

    public void enableDebugLogging(boolean enable)
    {
        Log.d(TAG, "enableDebugLogging " + enable);
    }

    /**
     * Reports success before returning; the real helper first binds to the Play billing service
     * and answers once connected.
     */
    public void startSetup(OnIabSetupFinishedListener listener)
    {
        mSetupDone = true;
        Log.d(TAG, "startSetup: billing set up");
        listener.onIabSetupFinished(new IabResult(true));
    }

    void checkReady(String operation)
    {
        if (!mSetupDone)
            throw new IllegalStateException("IAB helper is not set up. Can't perform: " + operation);
        if (mPendingSku != null)
            throw new IllegalStateException("Can't start " + operation + " while a purchase of " + mPendingSku + " is pending");
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
    {
        checkReady("launchPurchaseFlow");
        mPendingSku = sku;
        mPendingRequestCode = requestCode;
        mPurchaseListener = listener;
        Log.d(TAG, "launchPurchaseFlow: " + sku + " request code " + requestCode);
        // Starts a plain intent; the real helper gets a buy intent from the billing service and
        // uses startIntentSenderForResult.
        act.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (mPendingSku == null || requestCode != mPendingRequestCode)
            return false;
        Purchase purchase = new Purchase(mPendingSku);
        mPendingSku = null;
        Log.d(TAG, "handleActivityResult: " + purchase.getSku() + " result code " + resultCode);
        if (resultCode == Activity.RESULT_OK)
        {
            mOwned.mPurchases.put(purchase.getSku(), purchase);
            mPurchaseListener.onIabPurchaseFinished(new IabResult(true), purchase);
        }
        else
            mPurchaseListener.onIabPurchaseFinished(new IabResult(false), null);
        return true;
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener)
    {
        checkReady("queryInventory");
        Log.d(TAG, "queryInventoryAsync: owned " + mOwned.mPurchases.keySet());
        listener.onQueryInventoryFinished(new IabResult(true), mOwned);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
    {
        checkReady("consume");
        boolean owned = mOwned.mPurchases.remove(purchase.getSku()) != null;
        Log.d(TAG, "consumeAsync: " + purchase.getSku() + (owned ? " consumed" : " not owned"));
        if (listener != null)
            listener.onConsumeFinished(purchase, new IabResult(owned));
    }

    public void dispose()
    {
        mSetupDone = false;
        Log.d(TAG, "dispose");
    }
}
