// Stand-in for the billing helper's purchase: only its SKU.
package com.android.googleplaybillingv3;

public class Purchase
{
    String mSku;

    Purchase(String sku)
    {
        mSku = sku;
    }

    public String getSku()
    {
        return mSku;
    }
}
