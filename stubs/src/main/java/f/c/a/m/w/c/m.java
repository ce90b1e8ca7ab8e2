package f.c.a.m.w.c;

/** Stand-in for Glide's bitmap decoder options under its short name. */
public class m {
    /** Option key: the decode format of still images. */
    public static final String f_3 = "bitmap.decodeFormat";
}
