package i;

/** Stand-in for OkHttp's request under its short name: hands on to okhttp3.Request. */
public class a0 {
    /**
     * The setting: when this system property holds a base such as http://127.0.0.1:8080, requests
     * go there instead of the coded host, with the same path.
     */
    public static final String SERVER_PROPERTY = "ralravio.server";

    public final okhttp3.Request request;

    a0(okhttp3.Request request) {
        this.request = request;
    }

    public static class a {
        public final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public a f(String url) {
            String server = System.getProperty(SERVER_PROPERTY);
            builder.url(server == null ? url : url.replaceFirst("^https?://[^/]+", server));
            return this;
        }

        public a d(String method, c0 body) {
            builder.method(method, body == null ? null : body.body);
            return this;
        }

        public a a(String name, String value) {
            builder.addHeader(name, value);
            return this;
        }

        public a0 b() {
            return new a0(builder.build());
        }
    }
}
