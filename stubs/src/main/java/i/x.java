package i;

/** Stand-in for OkHttp's client under its short name: hands on to okhttp3.OkHttpClient. */
public class x {
    public final okhttp3.OkHttpClient client;

    public x(a builder) {
        // Only the redirect setting reaches the client, where OkHttp's builder carries every
        // setting.
        client = new okhttp3.OkHttpClient.Builder().followRedirects(builder.h).build();
    }

    /** A builder holding this client's settings. */
    public a a() {
        a builder = new a();
        builder.h = client.followRedirects();
        return builder;
    }

    /** Prepares the call for the request. */
    public e_2 b(a0 request) {
        return new z(client.newCall(request.request));
    }

    public static class a {
        /** Follow redirects. */
        public boolean h = true;
    }
}
