package k.a.a.a;

/** Stand-in for commons-lang's StringUtils under its short name: hands on to commons-lang3. */
public class a {
    /** True for null or "". */
    public static boolean a(CharSequence text) {
        return org.apache.commons.lang3.StringUtils.isEmpty(text);
    }
}
