/*
 * Handles a billing callback for a finished purchase. When the result code is 0, it builds an
 * order from the purchase JSON and shared app constants and posts it as JSON to a server, with the
 * reply routed to the activity's handler. It then logs the purchase to two analytics services and
 * passes the purchase token to the activity's billing client. The listener given at construction
 * receives the outcome of that token step. Any other code reads the activity tag and changes
 * nothing.
 */
package app.ralravio.payment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.util.AppConstants;
import app.util.ResultCallback;

import com.android.billingclient.api.Purchase;
import com.zennoren.ralravio.activitys.GooglePayActivity;
import com.zennoren.ralravio.bean.GooglePayOrder;
import com.zennoren.ralravio.bean.GooglePayProductItem;
import com.facebook.appevents.k_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.tendcloud.tenddata.TCAgent;

import f.b.a.a.c;
import f.b.a.a.d_2;
import f.b.a.a.e0;
import f.b.a.a.g_2;
import f.b.a.a.i0;
import f.b.a.a.i_2;
import f.b.a.a.u;

import i.a0;
import i.c0;
import i.e_2;
import i.w;
import i.x;
import i.z;

import org.json.JSONObject;

public class GooglePayVerifier implements i_2 {
    public final GooglePayActivity activity;
    public final Purchase purchase;
    public final f.b.a.a.b listener;

    /**
     * The response listener is held only to receive the outcome of the token step at the end of
     * a().
     */
    public GooglePayVerifier(GooglePayActivity activity, Purchase purchase, f.b.a.a.b responseListener) {
        this.activity = activity;
        this.purchase = purchase;
        this.listener = responseListener;
    }

    @Override
    public void a(g_2 result, String purchaseToken) {
        if (result.a == 0) {
            String tag = activity.tag;
            String orderId = purchase.c.optString("orderId");
            JSONObject purchaseJson = purchase.c;
            // The order number prefers the "token" field of the purchase JSON and falls back to
            // "purchaseToken" when "token" is absent.
            String orderToken = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
            purchase.c.optString("developerPayload");
            purchase.a();
            purchase.c.optLong("purchaseTime");
            String orderTag = activity.tag;
            GooglePayOrder googlePayOrder = new GooglePayOrder();
            googlePayOrder.setDeviceId(AppConstants.deviceId);
            googlePayOrder.setId(orderId);
            googlePayOrder.setOrderNum(orderToken);
            // The amount always comes from the REMOVE_AD item, whatever was bought, while the
            // product id is read from the purchase itself.
            googlePayOrder.setAmount(GooglePayProductItem.REMOVE_AD.getAmount());
            googlePayOrder.setProductId(purchase.a());
            googlePayOrder.setPackageName(AppConstants.packageName);
            googlePayOrder.setChannelName(AppConstants.channelName);
            GooglePayActivity googlePayActivity = activity;
            Handler handler = googlePayActivity.handler;
            // These shared constants are refreshed from the activity after the order fields were
            // set from their earlier values, so the three checks below can fill order fields from
            // the refreshed values.
            AppConstants.deviceId = TCAgent.getDeviceId(googlePayActivity);
            AppConstants.packageName = googlePayActivity.getPackageName();
            AppConstants.appInfo = f.d.a.a.d(googlePayActivity);
            AppConstants.deviceInfo = f.d.a.a.e(googlePayActivity);

            // When the check passes, the channel becomes "googleplay"; the package name and device
            // id checks below use the refreshed constants the same way.
            if (k.a.a.a.a.a(googlePayOrder.getChannelName())) {
                googlePayOrder.setChannelName("googleplay");
            }
            if (k.a.a.a.a.a(googlePayOrder.getPackageName())) {
                googlePayOrder.setPackageName(AppConstants.packageName);
            }
            if (k.a.a.a.a.a(googlePayOrder.getDeviceId())) {
                googlePayOrder.setDeviceId(AppConstants.deviceId);
            }
            // The message is taken from the activity's handler and tagged 501, so the server reply
            // reaches that handler under this code.
            Message obtainMessage = handler.obtainMessage();
            obtainMessage.what = 501;
            String json = f.a.a.a.n(googlePayOrder);
            // Reports the order to the server; the reply goes to the handler.
            x.a clientBuilder = new x(new x.a()).a();
            clientBuilder.h = false;
            x client = new x(clientBuilder);
            w mediaType = w.a.b("application/json");
            c0 body = c0.c(json, mediaType);
            a0.a requestBuilder = new a0.a();
            requestBuilder.f("https://api.example/ralravio/api/googlepay/callback");
            requestBuilder.d("POST", body);
            requestBuilder.a("User-Agent", "ua");
            e_2 call = client.b(requestBuilder.b());
            ((z) call).a(new ResultCallback(obtainMessage, handler));
            k_2.c(activity).b(purchase.a());
            Bundle bundle = new Bundle();
            // The analytics bundle uses the product id as its key and "99" as its value.
            bundle.putString(purchase.a(), "99");
            FirebaseAnalytics.getInstance(activity).a_4.b(null, "GooglePay", bundle, false, true, null);

            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            // Hands the purchase token on to the billing client.
            f.b.a.a.a params = new f.b.a.a.a(null);
            params.a = purchaseToken;
            c billingClient = activity.billingClient;
            f.b.a.a.b listener = this.listener;
            d_2 billingClientImpl = (d_2) billingClient;
            // The first check that fails reports its fixed result to the listener and stops the
            // chain: a() returning false, an empty token, or k being false.
            if (!billingClientImpl.a()) {
                listener.a(u.l);
            } else if (TextUtils.isEmpty(params.a)) {
                int ignored = f.g.b.c.e.e.b.a;
                Log.isLoggable("BillingClient", 5);
                listener.a(u.i);
            } else if (!billingClientImpl.k) {
                listener.a(u.b);
            } else if (billingClientImpl.c(new e0(billingClientImpl, params, listener), 30000L, new i0(listener)) == null) {
                listener.a(billingClientImpl.e());
            }
        } else {
            String tag = activity.tag;
        }
    }
}
