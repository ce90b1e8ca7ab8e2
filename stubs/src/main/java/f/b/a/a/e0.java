package f.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for the billing library's acknowledge request (API 9) under its short name (not rebuilt). */
public class e0 implements Callable<Void> {
    final d_2 client;
    final a params;
    final b listener;

    public e0(d_2 client, a params, b listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        Bundle reply = client.service.acknowledgePurchase(9, client.e.getPackageName(), params.a, client.extras());
        g_2 result = d_2.result(reply);
        client.post(() -> listener.a(result));
        return null;
    }
}
