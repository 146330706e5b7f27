// Stand-in for the billing helper's result of one operation.
package com.android.googleplaybillingv3;

public class IabResult
{
    boolean mSuccess;

    IabResult(boolean success)
    {
        mSuccess = success;
    }

    public boolean isSuccess()
    {
        return mSuccess;
    }
}
