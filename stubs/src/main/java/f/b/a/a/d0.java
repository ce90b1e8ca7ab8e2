package f.b.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for the billing library's consume request under its short name (not rebuilt). */
public class d0 implements Callable<Void> {
    final d_2 client;
    final h_2 params;
    final i_2 listener;

    public d0(d_2 client, h_2 params, i_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        // Exceptions escape here, whereas the billing library catches them and reports service
        // disconnected.
        Bundle reply = client.service.consumePurchase(client.api(), client.e.getPackageName(), params.a, client.extras());
        g_2 result = d_2.result(reply);
        client.post(() -> listener.a(result, params.a));
        return null;
    }
}
