package f.c.a.m;

/** Stand-in for Glide's decode format under its short name; without one images decode as ARGB_8888. */
public enum b {
    /** 16-bit RGB_565, half the memory, no alpha. */
    PREFER_RGB_565
}
