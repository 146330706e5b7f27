// Stand-in for the billing helper's inventory: the purchases owned, by SKU.
package com.android.googleplaybillingv3;

import java.util.HashMap;
import java.util.Map;

public class Inventory
{
    Map<String, Purchase> mPurchases = new HashMap<String, Purchase>();

    public boolean hasPurchase(String sku)
    {
        return mPurchases.containsKey(sku);
    }

    public Purchase getPurchase(String sku)
    {
        return mPurchases.get(sku);
    }
}
