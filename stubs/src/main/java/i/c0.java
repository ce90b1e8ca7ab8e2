package i;

/** Stand-in for OkHttp's request body under its short name: hands on to okhttp3.RequestBody. */
public class c0 {
    public final okhttp3.RequestBody body;

    c0(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static c0 c(String content, w type) {
        // A null type throws here, where OkHttp takes null as no media type.
        return new c0(okhttp3.RequestBody.create(content, type.mediaType));
    }
}
