package i;

/** Stand-in for OkHttp's media type under its short name: hands on to okhttp3.MediaType. */
public class w {
    public final okhttp3.MediaType mediaType;

    w(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static class a {
        /** Parses a media type such as "application/json". */
        public static w b(String type) {
            return new w(okhttp3.MediaType.get(type));
        }
    }
}
