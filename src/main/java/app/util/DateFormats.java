package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Date formats shared by the scan. */
public class DateFormats {
    /** The group key of a found photo: its day, which sorts newest last as text. */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
