package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.ResultReceiver;

import f.g.b.c.e.e.b;

/**
 * Stand-in for the billing library's ProxyBillingActivity (not rebuilt): starts the Play Store's buy
 * intent and hands its result to the client's result receiver.
 */
public class ProxyBillingActivity extends Activity {
    static final int REQUEST_PURCHASE = 100;
    ResultReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        receiver = getIntent().getParcelableExtra("result_receiver");
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_PURCHASE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            receiver.send(6, null);
            finish();
        }
    }

    /** Without a reply, RESULT_OK counts as an error (6) and anything else as cancelled (1). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle reply = data == null ? null : data.getExtras();
        receiver.send(reply != null ? b.a(reply, "ProxyBillingActivity") : resultCode == RESULT_OK ? 6 : 1, reply);
        finish();
    }
}
