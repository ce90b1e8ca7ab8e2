/*
 * Mutable statics shared across screens: the activation flag, the filter choices and identity
 * strings sent in the member sync, and the fixed filter labels.
 */
package app.util;

/**
 * Values shared across the app. The selected* fields hold what MainActivity sends in the member
 * sync; the name arrays are the scan filters in the order that FileScanner's branches test them.
 */
public class AppConstants {
    /**
     * False at start; StatusCallback only ever sets it to true.
     */
    public static boolean isActivated = false;

    public static String selectedSource;
    public static String selectedSize;
    public static String selectedTime;
    public static int selectedPosition;
    public static String selectedLabel;

    public static String deviceId;
    public static String packageName;
    public static String channelName;
    public static String appInfo;
    public static String deviceInfo;

    /**
     * These label arrays also fill RalraVioActivity's spinners, whose chosen strings go to
     * FileScanner exactly as written here.
     */
    public static final String[] sourceNames = {"All apps", "WhatsApp", "Facebook", "WeChat", "QQ",
            "Telegram", "Other"};
    public static final String[] sizeNames = {"Over 10 KB", "10 KB - 100 KB", "100 KB - 500 KB",
            "500 KB - 1 MB", "Over 1 MB"};
    public static final String[] timeNames = {"Any time", "Last 7 days", "Last 30 days", "This year"};
}
