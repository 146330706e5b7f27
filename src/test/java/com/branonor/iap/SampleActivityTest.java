/*
 * Robolectric tests that drive SampleActivity's purchase and restore buttons against the billing
 * helper of the stubs folder, checking results by counting log lines. Each test builds a fresh
 * activity. A buy screen is answered by feeding a result code back through the shadow, so
 * RESULT_OK pays and any other code fails. Setup, buying, refusing a second pending buy,
 * restoring, consuming, foreign request codes, debug logging and dispose are covered.
 */
package com.branonor.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soldanor.mechanic.ambulance.builder.garage.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SampleActivityTest
{
    /**
     * The SKU the normal button buys, judged by the purchase log the paid-buy test expects; the
     * restore test treats it as consumable.
     */
    static final String SKU = "android.test.purchased";
    SampleActivity activity;
    ShadowActivity shadow;

    @Before
    public void openScreen()
    {
        activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /**
     * Counts log lines under tag whose message equals msg exactly, so a message with extra or
     * missing text, even a trailing space, is not counted.
     */
    static int logged(String tag, String msg)
    {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            if (item.msg.equals(msg))
                count++;
        return count;
    }

    /** Clicks a button and returns the buy screen it started, if any. */
    Intent click(int id)
    {
        activity.findViewById(id).performClick();
        // Null when the click started nothing, which is how a refused second buy shows up.
        // Otherwise the request code must be RC_REQUEST, the code the stub helper later matches in
        // handleActivityResult.
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        if (started == null)
            return null;
        assertEquals(IAPController.RC_REQUEST, started.requestCode);
        return started.intent;
    }

    void buy(String sku, int resultCode)
    {
        // Buys without the UI and answers the started buy screen at once. With RESULT_OK the stub
        // helper puts the SKU in its owned inventory, so a later restore sees it.
        activity.inappControler.requestPurchase(sku, activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, null);
    }

    @Test
    public void screenOpensWithBothButtonsAndBillingSetUp()
    {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.normal).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.satellite).getVisibility());
        // The trailing space belongs to the expected message, because logged matches whole
        // messages.
        assertEquals(1, logged(IAPController.TAG, "onIabSetupFinished called now calling requestRestore() "));
        assertEquals(1, logged(IAPController.TAG, "setIapResponseListener Called"));
    }

    @Test
    public void paidBuyReachesPurchaseResponseAndASecondPendingBuyIsRefused()
    {
        Intent buyScreen = click(R.id.normal);
        // While the first buy screen is unanswered, a second click must start no buy screen, so
        // click returns null.
        assertNull(click(R.id.normal));
        shadow.receiveResult(buyScreen, Activity.RESULT_OK, null);
        assertEquals(1, logged(SampleActivity.TAG, "onPurchaseResponse Called: Purchasing: " + SKU));
    }

    @Test
    public void cancelledBuyOnlyLogsFailed()
    {
        // RESULT_CANCELED makes the stub report a failed result with no purchase, and
        // SampleActivity is expected to log nothing under its own tag.
        shadow.receiveResult(click(R.id.normal), Activity.RESULT_CANCELED, null);
        assertEquals(1, logged(IAPController.TAG, "onIabPurchaseFinished Called: Failed"));
        assertEquals(0, ShadowLog.getLogsForTag(SampleActivity.TAG).size());
    }

    @Test
    public void restoreConsumesTheConsumableOnce()
    {
        buy(SKU, Activity.RESULT_OK);
        // The first restore consumes SKU, which removes it from the stub's owned inventory, so the
        // second restore finds nothing to consume and the consumed count stays at one.
        click(R.id.satellite);
        assertEquals(1, logged("IabHelper", "consumeAsync: " + SKU + " consumed"));
        click(R.id.satellite);
        assertEquals(1, logged("IabHelper", "consumeAsync: " + SKU + " consumed"));
        // SKU is consumed but never reported through onRestoreResponse.
        assertEquals(0, logged(SampleActivity.TAG, "onRestoreResponse Called: Restoring: " + SKU));
    }

    @Test
    public void restoreReportsOwnedNonConsumablesOfTheTableOnly()
    {
        // remove.ads is put in mSkuTable with false, and not.in.table is bought but never added.
        // The restore must report only the first.
        activity.mSkuTable.put("remove.ads", false);
        buy("remove.ads", Activity.RESULT_OK);
        buy("not.in.table", Activity.RESULT_OK);
        click(R.id.satellite);
        assertEquals(1, logged(SampleActivity.TAG, "onRestoreResponse Called: Restoring: remove.ads"));
        assertEquals(0, logged(SampleActivity.TAG, "onRestoreResponse Called: Restoring: not.in.table"));
    }

    @Test
    public void resultOfAnotherRequestLeavesThePendingPurchaseAlone()
    {
        Intent buyScreen = click(R.id.normal);
        // A result with another request code makes the stub's handleActivityResult return false
        // and keeps the pending SKU, so the real answer afterwards still completes the purchase.
        activity.onActivityResult(IAPController.RC_REQUEST + 1, Activity.RESULT_OK, null);
        assertEquals(0, ShadowLog.getLogsForTag(SampleActivity.TAG).size());
        shadow.receiveResult(buyScreen, Activity.RESULT_OK, null);
        assertEquals(1, logged(SampleActivity.TAG, "onPurchaseResponse Called: Purchasing: " + SKU));
    }

    @Test
    public void libraryCallsDisposeOnceAndFollowDebugMode()
    {
        IAPController.setDebugMode(false);
        activity.inappControler.onResume();
        // With debug mode off, onResume logs nothing under the controller's tag.
        assertEquals(0, logged(IAPController.TAG, "onResume: call"));
        // a restore turns debug logging back on
        click(R.id.satellite);
        activity.inappControler.onResume();
        assertEquals(1, logged(IAPController.TAG, "onResume: call"));

        activity.inappControler.onDestroy();
        activity.inappControler.onDestroy();
        // onDestroy logs on each call, but the helper is disposed only once, so a second onDestroy
        // must not dispose again.
        assertEquals(2, logged(IAPController.TAG, "onDestroy: call"));
        assertEquals(1, logged("IabHelper", "dispose"));
    }
}
