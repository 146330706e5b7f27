/*
 * Callbacks through which IAPController reports purchased and restored SKUs.
 */
package com.branonor.iap;

public interface IAPResponseListener
{
    public void onPurchaseResponse(String sku);

    public void onRestoreResponse(String sku);

}
