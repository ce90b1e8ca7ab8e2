package f.b.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import org.json.JSONException;

/**
 * Stand-in for the billing library's client under its short name (not rebuilt): talks to the bound
 * Play Store billing service, runs each request on a background executor, answers on the main looper.
 */
public class d_2 extends c {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a;
    public final String b_3 = "3.0.3";
    public final x d;
    public final Context e;
    public a g;
    /** Service supports subscriptions, subscription update, extra params (API 6), API 9; pending purchases on. */
    public boolean h, i, j, k, n;
    /** Hands purchase results from ProxyBillingActivity to the purchases listener. */
    public final ResultReceiver p;
    final Handler main = new Handler(Looper.getMainLooper());
    final j_2 listener;
    volatile IInAppBillingService service;
    private ExecutorService executor;

    public d_2(boolean enablePendingPurchases, Context context, j_2 listener) {
        n = enablePendingPurchases;
        e = context.getApplicationContext();
        this.listener = listener;
        d = new x(e, listener);
        p = new ResultReceiver(main) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                listener.a(u.r(code, f.g.b.c.e.e.b.d(data, "BillingClient")), purchases(data));
            }
        };
    }

    @Override
    public boolean a() {
        return a == 2 && service != null;
    }

    /** Reports a failed purchase flow launch to the purchases listener. */
    public void b(g_2 result) {
        main.post(() -> listener.a(result, null));
    }

    /** Runs the task in the background; onTimeout fires on the main looper if it runs over. Null if it can't run. */
    public Future<?> c(Callable<?> task, long timeout, Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(f.g.b.c.e.e.b.a, r -> {
                Thread thread = new Thread(r, "BillingClient");
                thread.setDaemon(true);
                return thread;
            });
        }
        try {
            Future<?> future = executor.submit(task);
            main.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    if (onTimeout != null) onTimeout.run();
                }
            }, timeout);
            return future;
        } catch (RejectedExecutionException ex) {
            return null;
        }
    }

    /** The result that the current state gives a request. */
    public g_2 e() {
        return a == 0 || a == 3 ? u.l : u.j;
    }

    /** Hands a listener call to the main looper unless the request's timeout cancelled it. */
    void post(Runnable call) {
        if (!Thread.currentThread().isInterrupted()) main.post(call);
    }

    /** The request API version the service supports. */
    int api() {
        return k ? 9 : j ? 6 : 3;
    }

    Bundle extras() {
        Bundle extras = new Bundle();
        extras.putString("playBillingLibraryVersion", b_3);
        return extras;
    }

    static g_2 result(Bundle reply) {
        return u.r(f.g.b.c.e.e.b.a(reply, "BillingClient"), f.g.b.c.e.e.b.d(reply, "BillingClient"));
    }

    /** The purchases in a reply, null when it holds none. */
    static List<Purchase> purchases(Bundle data) {
        List<String> list = data == null ? null : data.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (list == null) return null;
        List<Purchase> purchases = new ArrayList<>();
        for (String json : list) {
            try {
                // Builds each purchase from its JSON alone; the billing library also reads
                // INAPP_DATA_SIGNATURE_LIST and gives every Purchase its signature.
                purchases.add(new Purchase(json));
            } catch (JSONException ex) {
                Log.w("BillingClient", "Skipping a bad purchase: " + json, ex);
            }
        }
        return purchases;
    }

    /** Connection to the billing service: learns what it supports, then answers the state listener. */
    public class a implements ServiceConnection {
        final e_2 listener;
        final Handler handler;

        /** handler: where the listener is answered; null for the main looper. */
        public a(e_2 listener, Handler handler) {
            this.listener = listener;
            this.handler = handler == null ? main : handler;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = (IInAppBillingService) binder.queryLocalInterface(IInAppBillingService.DESCRIPTOR);
            if (c(this::check, 30000L, () -> end(u.m)) == null) end(e());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
            // Notifies no one, whereas the billing library also calls the state listener's
            // onBillingServiceDisconnected here.
            a = 0;
        }

        Void check() {
            String pkg = e.getPackageName();
            int v = 9;
            while (v >= 3 && service.isBillingSupported(v, pkg, "inapp") != 0) v--;
            j = v >= 6;
            k = v >= 9;
            h = service.isBillingSupported(3, pkg, "subs") == 0;
            i = h && service.isBillingSupported(5, pkg, "subs") == 0;
            boolean supported = v >= 3;
            handler.post(() -> {
                if (!supported) {
                    end(u.c);
                    return;
                }
                a = 2;
                listener.a(u.k);
            });
            return null;
        }

        void end(g_2 result) {
            a = 0;
            service = null;
            listener.a(result);
        }
    }
}
