package f.b.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/** Stand-in for the billing library's SKU details request under its short name (not rebuilt). */
public class z implements Callable<Void> {
    final d_2 client;
    final String type;
    final List<String> skus;
    final Bundle extras;
    final k_2 listener;

    /** extras: more request parameters, may be null. */
    public z(d_2 client, String type, List<String> skus, Bundle extras, k_2 listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.extras = extras;
        this.listener = listener;
    }

    /** Asks the service; the listener gets the SKUs, or a null list on failure. */
    @Override
    public Void call() {
        Bundle query = client.extras();
        // Sends every SKU in one request; the billing library splits the list into batches of 20
        // and joins the replies.
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
        if (extras != null) query.putAll(extras);
        Bundle reply = client.service.getSkuDetails(client.api(), client.e.getPackageName(), type, query);
        g_2 result = d_2.result(reply);
        List<String> details = reply.getStringArrayList("DETAILS_LIST");
        List<SkuDetails> list = result.a == 0 && details != null ? new ArrayList<>() : null;
        if (list != null) {
            try {
                for (String json : details) list.add(new SkuDetails(json));
            } catch (JSONException ex) {
                client.post(() -> listener.a(u.j, null));
                return null;
            }
        }
        client.post(() -> listener.a(result, list));
        return null;
    }
}
