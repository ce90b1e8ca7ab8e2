/*
 * Sells one in-app item through a chain of callbacks in a single activity. onCreate builds a d_2
 * client with purchasesListener and binds it to the billing service. The connection callback
 * queries "removead" as "inapp", skuDetailsListener turns the reply into a BUY_INTENT launched
 * through ProxyBillingActivity, and purchasesListener gives each purchase a GooglePayVerifier that
 * receives the consume outcome. Every stage casts the shared billingClient field back to d_2, so
 * onCreate must run first. The integer field a on that client is 1 while a bind is pending, 0
 * after a failed bind and 3 once onDestroy has run.
 */
package com.zennoren.ralravio.activitys;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.common.Preconditions;
import app.ralravio.payment.GooglePayVerifier;
import app.ralravio.payment.PurchaseResultHandler;
import app.util.AppConstants;
import app.prefs.PrefsStore;
import f.b.a.a.a0;
import f.b.a.a.c;
import f.b.a.a.c0;
import f.b.a.a.d0;
import f.b.a.a.d_2;
import f.b.a.a.e_2;
import f.b.a.a.f_2;
import f.b.a.a.g_2;
import f.b.a.a.h_2;
import f.b.a.a.j_2;
import f.b.a.a.k_2;
import f.b.a.a.m;
import f.b.a.a.n;
import f.b.a.a.o;
import f.b.a.a.u;
import f.b.a.a.x;
import f.b.a.a.y;
import f.b.a.a.z;
import f.g.b.c.e.e.b;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * Activity that connects to the billing service when created, queries the in-app SKU "removead",
 * launches the purchase flow for it and passes each returned purchase to GooglePayVerifier. It
 * finishes itself on a failed connection or an empty SKU list, on any purchase update that is not
 * code 0 with a list, and on every handler message.
 */
public class GooglePayActivity extends Activity {
    public String tag = "FRED_GooglePayActivity";
    /**
     * Receives the SKU query result. A list with at least one entry starts the purchase flow; an
     * empty or null one shows a toast and finishes the activity.
     */
    public k_2 skuDetailsListener = new k_2() {
        // Reached from the connection callback in onCreate, either through the z/a0 query or
        // directly with a failure result and a null list. Only the list decides the branch, so the
        // result code itself is not checked here.
        @Override
        public void a(g_2 billingResult, List<SkuDetails> list) {
            // A null result throws here before the list is looked at, even when the list holds
            // usable entries.
            Preconditions.checkNotNull(billingResult);

            // Only the first returned entry is bought; any further entries in the list are
            // ignored.
            if (list != null && list.size() > 0) {
                SkuDetails sku = list.get(0);
                ArrayList<SkuDetails> skuDetails = new ArrayList<>();
                skuDetails.add(sku);
                if (skuDetails.isEmpty()) {
                    throw new IllegalArgumentException("SkuDetails must be provided.");
                }
                // Each entry must be non-null; with the single entry copied above, this throws
                // only when list.get(0) was null.
                Iterator skuIterator = skuDetails.iterator();
                while (skuIterator.hasNext()) {
                    SkuDetails skuDetail = (SkuDetails) skuIterator.next();
                    if (skuDetail == null) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                }
                // With several entries, all must share the first entry's b() type and c() package
                // name; an empty first package name requires every other package name to be empty
                // too.
                if (skuDetails.size() > 1) {
                    SkuDetails oldSku = (SkuDetails) skuDetails.get(0);
                    String oldSkuType = oldSku.b();
                    Iterator typeIterator = skuDetails.iterator();

                    while (typeIterator.hasNext()) {
                        SkuDetails newSku = (SkuDetails) typeIterator.next();
                        if (!oldSkuType.equals(newSku.b())) {
                            throw new IllegalArgumentException("SKUs should have the same type.");
                        }
                    }
                    String oldSkuPackageName = oldSku.c();
                    if (TextUtils.isEmpty(oldSkuPackageName)) {
                        Iterator packageIterator = skuDetails.iterator();

                        while (packageIterator.hasNext()) {
                            SkuDetails newSkuDetail = (SkuDetails) packageIterator.next();
                            if (!TextUtils.isEmpty(newSkuDetail.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    } else {
                        Iterator packageIterator = skuDetails.iterator();
                        while (packageIterator.hasNext()) {
                            SkuDetails newSkuDetail = (SkuDetails) packageIterator.next();
                            if (!oldSkuPackageName.equals(newSkuDetail.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                }

                // Every optional field is cleared and only the SKU list goes in f. This means no
                // replacement SKU in b, no prorationMode in e and g false for the launch below.
                f_2 billingFlowParams = new f_2(null);
                billingFlowParams.a = null;
                billingFlowParams.d = null;
                billingFlowParams.b = null;
                billingFlowParams.c = null;
                billingFlowParams.e = 0;
                billingFlowParams.f = skuDetails;
                billingFlowParams.g = false;

                // Launch the billing flow for the first SKU
                GooglePayActivity activity = GooglePayActivity.this;
                // The cast holds because onCreate is the only place billingClient is assigned, and
                // it always stores a d_2.
                d_2 billingClientImpl = (d_2) activity.billingClient;
                g_2 billingResult1;
                // Each failure path sets billingResult1, passes it to billingClientImpl.b() and
                // leaves through break launchFlow, skipping the u.k assignment at the end. Every
                // exit therefore leaves billingResult1 set.
                launchFlow:
                {
                    // When a() is false, the launch stops with u.l and the service is never asked
                    // for a buy intent.
                    if (!billingClientImpl.a()) {
                        billingResult1 = u.l;
                        billingClientImpl.b(billingResult1);
                    } else {
                        ArrayList<SkuDetails> flowSkus = new ArrayList<>();
                        flowSkus.addAll(billingFlowParams.f);
                        SkuDetails firstSku = flowSkus.get(0);
                        String skuType = firstSku.b();
                        // A "subs" SKU is refused with u.n unless the client's h flag is set. The
                        // type comes from the SKU's own b(), not from the "inapp" query type.
                        if (skuType.equals("subs") && !billingClientImpl.h) {
                            Log.isLoggable("BillingClient", 5);
                            billingResult1 = u.n;
                            billingClientImpl.b(billingResult1);
                        } else {
                            boolean hasSkuToReplace = billingFlowParams.b != null;
                            // A replacement SKU (b non-null) needs flag i; without it, the outer
                            // else reports u.o.
                            if (!hasSkuToReplace || billingClientImpl.i) {
                                // Becomes false as soon as any SKU has an empty c(). With a, d, e
                                // and g unset as built above, hasExtraParams equals this value. So
                                // a "removead" SKU with a package name needs flag j, and one
                                // without a package name does not.
                                boolean allHavePackageName = true;
                                for (SkuDetails flowSku : billingFlowParams.f) {
                                    if (flowSku.c().isEmpty()) {
                                        allHavePackageName = false;
                                        break;
                                    }
                                }
                                boolean hasExtraParams = billingFlowParams.g
                                        || billingFlowParams.a != null
                                        || billingFlowParams.d != null
                                        || billingFlowParams.e != 0
                                        || allHavePackageName;
                                if (hasExtraParams && !billingClientImpl.j) {
                                    Log.isLoggable("BillingClient", 5);
                                    billingResult1 = u.h;
                                    billingClientImpl.b(billingResult1);
                                } else {
                                    // Comma-separated list of the SKUs
                                    String skuNames = "";
                                    // For SKUs A and B this builds "A, B" from their toString()
                                    // forms; the i < size - 1 test keeps the separator off the
                                    // end, so a single SKU gives no comma.
                                    for (int i = 0; i < flowSkus.size(); i++) {
                                        skuNames = skuNames + flowSkus.get(i);
                                        if (i < flowSkus.size() - 1) {
                                            skuNames = skuNames.concat(", ");
                                        }
                                    }
                                    Log.isLoggable("BillingClient", 2);
                                    Future future;
                                    // With flag j, every optional value travels in a Bundle
                                    // through task n. Without j, task m is used when a replacement
                                    // SKU is set and task o otherwise, and neither of those takes
                                    // the Bundle.
                                    if (billingClientImpl.j) {
                                        // Each key below is added only when its value is set, so
                                        // unset fields are absent from the Bundle rather than
                                        // present as empty strings or zeros.
                                        Bundle extraParams = new Bundle();
                                        extraParams.putString("playBillingLibraryVersion", billingClientImpl.b_3);
                                        if (billingFlowParams.e != 0) {
                                            extraParams.putInt("prorationMode", billingFlowParams.e);
                                        }

                                        if (!TextUtils.isEmpty(billingFlowParams.a)) {
                                            extraParams.putString("accountId", billingFlowParams.a);
                                        }

                                        if (!TextUtils.isEmpty(billingFlowParams.d)) {
                                            extraParams.putString("obfuscatedProfileId", billingFlowParams.d);
                                        }

                                        if (billingFlowParams.g) {
                                            extraParams.putBoolean("vr", true);
                                        }

                                        if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                            extraParams.putStringArrayList("skusToReplace",
                                                    new ArrayList<>(Arrays.asList(new String[]{billingFlowParams.b})));
                                        }

                                        if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                            extraParams.putString("oldSkuPurchaseToken", billingFlowParams.c);
                                        }

                                        // enablePendingPurchases is sent only when flags k and n
                                        // are both set.
                                        if (billingClientImpl.k && billingClientImpl.n) {
                                            extraParams.putBoolean("enablePendingPurchases", true);
                                        }

                                        // The token is read from the SKU's b and added only when
                                        // non-empty.
                                        if (!firstSku.b.optString("skuDetailsToken").isEmpty()) {
                                            extraParams.putString("skuDetailsToken", firstSku.b.optString("skuDetailsToken"));
                                        }

                                        if (!TextUtils.isEmpty(firstSku.c())) {
                                            extraParams.putString("skuPackageName", firstSku.c());
                                        }

                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null);
                                        }

                                        // Entries after the first go under additionalSkus by their
                                        // a() value; with the one-element list built above, this
                                        // key is never added.
                                        if (flowSkus.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(flowSkus.size() - 1);

                                            for (int i = 1; i < flowSkus.size(); ++i) {
                                                additionalSkus.add(flowSkus.get(i).a());
                                            }

                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        }

                                        // Picks 9 when k is set, else 7 when g is set, else 6.
                                        // With g false as built above, a client without k uses 6.
                                        int apiVersion = billingClientImpl.k ? 9 : billingFlowParams.g ? 7 : 6;
                                        // 5000L is passed to c(), and the same 5000 ms bounds the
                                        // wait in future.get below.
                                        future = billingClientImpl.c(new n(billingClientImpl, apiVersion, firstSku, skuType,
                                                billingFlowParams, extraParams), 5000L, null);
                                    } else {
                                        future = hasSkuToReplace
                                                ? billingClientImpl.c(new m(billingClientImpl, billingFlowParams, firstSku), 5000L, null)
                                                : billingClientImpl.c(new o(billingClientImpl, firstSku, skuType), 5000L, null);
                                    }

                                    try {
                                        // Blocks the thread running this listener for up to 5000
                                        // ms. A timeout or cancellation gives u.m, and any other
                                        // exception gives u.l.
                                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                        int buyResponseCode = b.a(buyIntentBundle, "BillingClient");
                                        String buyDebugMessage = b.d(buyIntentBundle, "BillingClient");
                                        // A non-zero value from b.a is copied, together with the
                                        // b.d string, into a new g_2 through its builder. That
                                        // result is passed to b() and the launch stops.
                                        if (buyResponseCode != 0) {
                                            Log.isLoggable("BillingClient", 5);
                                            g_2.a resultBuilder = g_2.a();
                                            resultBuilder.a = buyResponseCode;
                                            resultBuilder.b = buyDebugMessage;
                                            billingResult1 = resultBuilder.a();
                                            billingClientImpl.b(billingResult1);
                                            break launchFlow;
                                        }
                                        // The BUY_INTENT PendingIntent from the reply is forwarded
                                        // to ProxyBillingActivity, along with the client's p under
                                        // result_receiver.
                                        Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                        buyIntent.putExtra("result_receiver", billingClientImpl.p);
                                        buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                        activity.startActivity(buyIntent);
                                    } catch (TimeoutException | CancellationException e) {
                                        Log.isLoggable("BillingClient", 5);
                                        billingResult1 = u.m;
                                        billingClientImpl.b(billingResult1);
                                        break launchFlow;
                                    } catch (Exception e) {
                                        Log.isLoggable("BillingClient", 5);
                                        billingResult1 = u.l;
                                        billingClientImpl.b(billingResult1);
                                        break launchFlow;
                                    }
                                    // u.k is set only after startActivity has returned.
                                    billingResult1 = u.k;
                                }
                            } else {
                                Log.isLoggable("BillingClient", 5);
                                billingResult1 = u.o;
                                billingClientImpl.b(billingResult1);
                            }
                        }
                    }
                }

                int responseCode = billingResult1.a;

            } else {
                // The null-list calls made from onCreate, on a failed connection or a failed
                // query, all end here.
                Toast.makeText(GooglePayActivity.this, "Server is busy now, PLS try again later!", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    };

    /**
     * Handed to the d_2 constructor in onCreate, which throws if it is null. Each purchase in an
     * update gets its own PurchaseResultHandler and GooglePayVerifier, and consume outcomes go to
     * that verifier.
     */
    public j_2 purchasesListener = new j_2() {
        public void a(g_2 billingResult, List<Purchase> list) {
            String result = "billingResult:" + billingResult;

            int responseCode = billingResult.a;
            if (responseCode == 0 && list != null) {
                for (Purchase purchase : list) {
                    GooglePayActivity googlePayActivity = GooglePayActivity.this;
                    JSONObject purchaseJson = purchase.c;
                    // Reads "token" and falls back to "purchaseToken" when "token" is absent.
                    String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    // The consume request carries only the token, in its field a.
                    h_2 consumeParams = new h_2(null);
                    consumeParams.a = token;
                    PurchaseResultHandler handler = new PurchaseResultHandler(googlePayActivity);
                    GooglePayVerifier verifier = new GooglePayVerifier(googlePayActivity, purchase, handler);

                    // Consume the purchase
                    d_2 billingClientImpl = (d_2) googlePayActivity.billingClient;
                    // When a() is false, no consume is attempted. The verifier gets u.l with the
                    // token at once, and the loop moves to the next purchase.
                    if (!billingClientImpl.a()) {
                        verifier.a(u.l, consumeParams.a);
                        continue;
                    }
                    // c() runs d0 with 30000L and gets c0 built from the same verifier and params.
                    // A null return sends e()'s result and the token straight to the verifier
                    // instead.
                    if (billingClientImpl.c(new d0(billingClientImpl, consumeParams, verifier), 30000L,
                            new c0(verifier, consumeParams)) == null) {
                        verifier.a(billingClientImpl.e(), consumeParams.a);
                    }
                }
            } else if (responseCode == 1) {
                // Code 1, any other non-zero code, and code 0 with a null list all finish the
                // activity the same way, without consuming anything.
                String tag2 = GooglePayActivity.this.tag;
                finish();
            } else {
                String tag2 = GooglePayActivity.this.tag;
                finish();
            }
        }
    };

    /**
     * Assigned only in onCreate; onDestroy and all three callbacks read it and cast it to d_2 with
     * no null check.
     */
    public c billingClient;

    /**
     * Builds the billing client and starts its connection. The outcome reaches
     * billingClientStateListener synchronously when a() is true, when a is 1 or 3, or when binding
     * fails. Otherwise it is left to the connection object g once bindService has succeeded.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (purchasesListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        d_2 billingClientImpl = new d_2(true, this, purchasesListener);
        billingClient = billingClientImpl;

        final e_2 billingClientStateListener = new e_2() {

            // Code 0 starts the "removead" query; any other result goes to skuDetailsListener
            // unchanged with a null list.
            @Override
            public void a(g_2 billingResult) {
                // Only result 0 starts the SKU query. Any other result ends like a failed query.
                if (billingResult.a == 0) {
                    ArrayList<String> skuList = new ArrayList<>();
                    skuList.add("removead");
                    ArrayList<String> skusList = new ArrayList<>(skuList);
                    GooglePayActivity activity = GooglePayActivity.this;
                    k_2 listener = activity.skuDetailsListener;
                    d_2 billingClientImpl1 = (d_2) activity.billingClient;
                    // If a() is false, the listener gets u.l and a null list without a query. If
                    // c() returns null for the z task (run with 30000L and a0 on the same
                    // listener), the listener gets e()'s result instead.
                    if (!billingClientImpl1.a()) {
                        listener.a(u.l, null);
                    } else if (TextUtils.isEmpty("inapp")) {
                        Log.isLoggable("BillingClient", 5);
                        listener.a(u.g, null);
                    } else if (billingClientImpl1.c(new z(billingClientImpl1, "inapp", skusList, null, listener), 30000L,
                            new a0(listener)) == null) {
                        listener.a(billingClientImpl1.e(), null);
                    }
                } else {
                    // The connection result itself is passed on. checkNotNull sees a non-null
                    // result, and the null list leads to the toast and finish.
                    skuDetailsListener.a(billingResult, null);
                }
            }
        };

        // Connect to the billing service
        if (billingClientImpl.a()) {
            // No new binding is made; the state listener is called at once with u.k.
            Log.isLoggable("BillingClient", 2);
            billingClientStateListener.a(u.k);
        } else if (billingClientImpl.a == 1) {
            Log.isLoggable("BillingClient", 5);
            // a is set to 1 just before binding below, so 1 here means an earlier bind is still
            // outstanding; u.d is reported instead of binding again.
            billingClientStateListener.a(u.d);
        } else if (billingClientImpl.a == 3) {
            Log.isLoggable("BillingClient", 5);
            // onDestroy sets a to 3, so a client in that state reports u.l and never rebinds.
            billingClientStateListener.a(u.l);
        } else {
            // Set to 1 before binding and put back to 0 only when no bind succeeds.
            billingClientImpl.a = 1;
            x billingBroadcastManager = billingClientImpl.d;
            y broadcastReceiver = billingBroadcastManager.b;
            Context context = billingBroadcastManager.a;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            // b_3 records whether the receiver is registered, so it is registered at most once;
            // onDestroy clears the flag after unregistering.
            if (!broadcastReceiver.b_3) {
                context.registerReceiver(broadcastReceiver.c.b, filter);
                broadcastReceiver.b_3 = true;
            }
            Log.isLoggable("BillingClient", 2);
            // g is the connection object later passed to both bindService and unbindService, and
            // it is built with the state listener.
            billingClientImpl.g = billingClientImpl.new a(billingClientStateListener, null);

            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Resolves the BIND intent restricted to com.android.vending and takes the first
            // match. Binding is tried only when that match is a service in the same package with a
            // non-null class name.
            List<ResolveInfo> queryIntentServices = billingClientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String serviceName = serviceInfo.name;
                    if ("com.android.vending".equals(packageName) && serviceName != null) {
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        Intent intent2 = new Intent(intent);
                        intent2.setComponent(componentName);
                        intent2.putExtra("playBillingLibraryVersion", billingClientImpl.b_3);
                        // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns with a
                        // still 1, leaving the listener to g.
                        if (billingClientImpl.e.bindService(intent2, billingClientImpl.g, 1)) {
                            Log.isLoggable("BillingClient", 2);
                            return;
                        }
                        Log.isLoggable("BillingClient", 5);
                    } else {
                        Log.isLoggable("BillingClient", 5);
                    }
                }
            }
            // Reached when nothing resolves, the match fails the package or name check, or
            // bindService returns false. a goes back to 0 and the listener is called with u.c.
            billingClientImpl.a = 0;
            Log.isLoggable("BillingClient", 2);
            billingClientStateListener.a(u.c);
        }
    }

    /** Ends the billing connection: unregisters the PURCHASES_UPDATED receiver and unbinds the service. */
    @Override
    protected void onDestroy() {
        d_2 billingClientImpl = (d_2) billingClient;
        y broadcastReceiver = billingClientImpl.d.b;
        // Unregisters only when b_3 records a registration, then clears the flag so a second call
        // skips this step.
        if (broadcastReceiver.b_3) {
            billingClientImpl.d.a.unregisterReceiver(broadcastReceiver);
            broadcastReceiver.b_3 = false;
        }
        // States 1 (connecting) and 2 (connected) hold the binding.
        if (billingClientImpl.a == 1 || billingClientImpl.a == 2) {
            billingClientImpl.e.unbindService(billingClientImpl.g);
        }
        // With a at 3, the state checks in onCreate report u.l rather than binding again.
        billingClientImpl.a = 3;
        super.onDestroy();
    }

    /**
     * For what 6002, activation is recorded both in AppConstants and in PrefsStore before
     * finishing; any other message only finishes.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 6002) {
                AppConstants.isActivated = true;
                PrefsStore.saveIsActivated(GooglePayActivity.this, true);
            }
            finish();
        }
    };
}
