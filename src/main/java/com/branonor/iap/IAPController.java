/*
 * Wraps an IabHelper billing helper for one activity, turning its purchase and inventory callbacks
 * into SKU strings for an IAPResponseListener. The constructor only stores the activity and key.
 * OnCreate must run before any request, because it builds the helper and both result listeners.
 * requestPurchase starts a purchase flow whose result comes back through the host activity's
 * onActivityResult into handleActivityResult. requestRestore queries owned items, consuming SKUs
 * marked true in the table and reporting the rest as restored. onDestroy disposes the helper and
 * clears it.
 */
package com.branonor.iap;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.android.googleplaybillingv3.IabHelper;
import com.android.googleplaybillingv3.IabResult;
import com.android.googleplaybillingv3.Inventory;
import com.android.googleplaybillingv3.Purchase;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class IAPController
{
    /**
     * Request code handed to launchPurchaseFlow so the purchase result can be told apart when it
     * returns through onActivityResult.
     */
    public static final int RC_REQUEST = 10001; // unique request ID
    public static final String TAG = "IAPController";
    public final static String IAP_TYPE = "IAPGooglePlay";
    /**
     * Static, so one switch governs logging for every controller; most log calls below check it
     * first.
     */
    public static boolean debugMode = true;

    public static void setDebugMode(boolean value)
    {
        debugMode = value;
    }

    private Activity mContextActivity;
    private IabHelper mHelper;
    /**
     * Maps each SKU to whether it is consumable: true means a restore consumes it, false means it
     * is reported through onRestoreResponse.
     */
    Hashtable<String, Boolean> mSkuTable;
    /**
     * May be null; both result callbacks skip reporting while it is unset.
     */
    IAPResponseListener iapResponseListener;

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishListener;
    IabHelper.QueryInventoryFinishedListener mQueryInventoryFinishedListener;
    String base64EncodedPublicKey;

    public IAPController(Activity mContext, String mPublic_key)
    {
        mContextActivity = mContext;
        base64EncodedPublicKey = mPublic_key;
    }

    /**
     * Must run before requestPurchase, requestRestore or handleActivityResult, since it creates
     * mHelper and both listeners; calling it again replaces them all.
     */
    public void OnCreate(Hashtable<String, Boolean> skuList)
    {
        setSkuTable(skuList);
        mHelper = new IabHelper(mContextActivity, base64EncodedPublicKey);
        mHelper.enableDebugLogging(true);
        // Start setup. This is asynchronous and the specified listener will be called once setup completes.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
        {
            public void onIabSetupFinished(IabResult result)
            {
                Log.i(TAG, "onIabSetupFinished called now calling requestRestore() ");
            }
        });

        mPurchaseFinishListener = new IabHelper.OnIabPurchaseFinishedListener()
        {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase)
            {
                // A failed purchase is only logged and the listener is never told.
                if (!result.isSuccess())
                {
                    if (debugMode)
                        Log.d(TAG, "onIabPurchaseFinished Called: Failed");
                    return;
                }
                if (iapResponseListener != null)
                {
                    if (debugMode)
                        Log.d(TAG, "onIabPurchaseFinished Called: Success");
                    // Only the SKU string is passed on, not the Purchase record itself.
                    iapResponseListener.onPurchaseResponse(purchase.getSku());
                }

            }
        };

        mQueryInventoryFinishedListener = new IabHelper.QueryInventoryFinishedListener()
        {
            public void onQueryInventoryFinished(IabResult result, Inventory inventory)
            {
                Log.d(TAG, "****  onQueryInventoryFinished Listener Called " + result.isSuccess());
                debugMode = true;
                if (!result.isSuccess())
                {
                    if (debugMode)
                        Log.d(TAG, "onQueryInventoryFinished Called: Failed");
                    return;
                }
                if (iapResponseListener != null)
                {
                    if (debugMode)
                        Log.d(TAG, "onQueryInventoryFinished Called: Success");
                    // Walks the caller's table rather than the inventory, so an owned SKU missing
                    // from the table is never reported; Hashtable order is unspecified, so
                    // callback order is not fixed.
                    Iterator<Map.Entry<String, Boolean>> itr = mSkuTable.entrySet().iterator();
                    while (itr.hasNext())
                    {
                        Map.Entry<String, Boolean> pairs = itr.next();
                        // Example: with table {"a": true, "b": false} and both owned, "a" is
                        // consumed and "b" goes to onRestoreResponse; an unowned SKU is skipped.
                        if (inventory.hasPurchase(pairs.getKey()))
                        {
                            Log.d(TAG, "Checking Queury  " + pairs.getKey() + "   " + pairs.getValue());
                            // consumable items are consumed, the rest are reported as restored
                            if (pairs.getValue())
                            {
                                try
                                {
                                    // With a null listener the consume outcome is not reported, so
                                    // a consumed item reaches neither listener method.
                                    mHelper.consumeAsync(inventory.getPurchase(pairs.getKey()), null);
                                }
                                catch (Exception e)
                                {
                                    Log.d(TAG, "FAILED TO CONSUME:  " + pairs.getKey() + "   " + pairs.getValue());
                                    e.printStackTrace();
                                }

                            }
                            else
                            {
                                iapResponseListener.onRestoreResponse(pairs.getKey());
                            }

                        }
                    }
                }
            }
        };
    }

    /**
     * The flow is launched from _mActivity, so that activity's onActivityResult must forward to
     * handleActivityResult; a thrown exception is only printed and no callback follows.
     */
    public void requestPurchase(String mSku, Activity _mActivity)
    {
        if (debugMode)
            Log.d(TAG, "requestPurchase Called: Sku= " + mSku);
        try
        {
            // sku is passed.
            mHelper.launchPurchaseFlow(_mActivity, mSku, RC_REQUEST, mPurchaseFinishListener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Results arrive later through mQueryInventoryFinishedListener, not as a return value.
     */
    public void requestRestore()
    {
        try
        {
            mHelper.queryInventoryAsync(mQueryInventoryFinishedListener);
            Log.d(TAG, "requestRestore Called");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setIapResponseListener(IAPResponseListener iapResponseListener)
    {
        if (debugMode)
            Log.d(TAG, "setIapResponseListener Called");
        this.iapResponseListener = iapResponseListener;
    }

    /**
     * Unlike the request methods this has no try block, so calling it before OnCreate or after
     * onDestroy throws NullPointerException.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    public void onResume()
    {
        if (debugMode)
            Log.i(TAG, "onResume: call");
    }

    public void onDestroy()
    {
        if (debugMode)
            Log.i(TAG, "onDestroy: call");
        // The null check and the reset below let onDestroy be called more than once.
        if (mHelper != null)
        {
            try
            {
                mHelper.dispose();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            mHelper = null;
        }
    }

    /**
     * Keeps the caller's table itself, so later changes to it affect the next inventory query.
     */
    public void setSkuTable(Hashtable<String, Boolean> mSkuTable)
    {
        this.mSkuTable = mSkuTable;
    }
}
