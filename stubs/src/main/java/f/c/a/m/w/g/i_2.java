package f.c.a.m.w.g;

/** Stand-in for Glide's GIF decoder options under its short name. */
public class i_2 {
    /** Option key: the decode format of GIF images. */
    public static final String a = "gif.decodeFormat";
}
