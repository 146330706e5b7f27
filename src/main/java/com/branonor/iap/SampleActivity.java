/*
 * Shows how IAPController is used: it builds a one-entry SKU table and wires a listener that only
 * logs. Two buttons start a purchase or a restore, and billing results are forwarded back so
 * purchases can complete.
 */
package com.branonor.iap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.soldanor.mechanic.ambulance.builder.garage.R;

import java.util.Hashtable;

public class SampleActivity extends Activity
{
  public static final String TAG = "SampleActivity";
  String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
  
  IAPController inappControler;
  
  Hashtable<String, Boolean> mSkuTable;
  
  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.com_facebook_friendpickerfragment);
    mSkuTable = new Hashtable<String, Boolean>();
    // True marks the SKU as consumable, so a restore consumes it instead of calling
    // onRestoreResponse.
    mSkuTable.put("android.test.purchased", true);
    
    inappControler = new IAPController(SampleActivity.this, base64EncodedPublicKey);
    // Runs before the listener is set or any button is clicked, since it creates the helper the
    // requests need.
    inappControler.OnCreate(mSkuTable);
    inappControler.setIapResponseListener(new IAPResponseListener()
    {
      
      public void onRestoreResponse(String restoreSku)
      {
        Log.e(TAG, "onRestoreResponse Called: Restoring: " + restoreSku);
        
      }
      
      public void onPurchaseResponse(String purchaseSku)
      {
        Log.e(TAG, "onPurchaseResponse Called: Purchasing: " + purchaseSku);
        
      }
    });
    findViewById(R.id.normal).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        // Same SKU as the table entry, so once bought, a later restore consumes it.
        inappControler.requestPurchase("android.test.purchased", SampleActivity.this);
      }
    });
    
    findViewById(R.id.satellite).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View v)
      {
        inappControler.requestRestore();
      }
    });
    
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Pass on the activity result to the helper for handling
    if (!inappControler.handleActivityResult(requestCode, resultCode, data))
    {
      // not handled, so handle it ourselves (here's where you'd
      // perform any handling of activity results not related to in-app
      // billing...
      super.onActivityResult(requestCode, resultCode, data);
    }
  }
}
