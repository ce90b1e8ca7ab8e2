/*
 * Walks external storage depth-first on whichever thread calls run. It keeps files that pass size,
 * age, source, path and extension filters and that decode as images, and groups them under a date
 * key taken from their modification time. Progress goes to the handler as messages: 3000 for each
 * accepted file, 2000 with a snapshot of the groups on every second file visited once groups
 * exist, and 4000 when the walk ends. run sets total before the walk, so 3000 messages carry it.
 */
package app.scan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.zennoren.ralravio.bean.ImageData;
import com.zennoren.ralravio.bean.ProgressData;

import app.util.AppConstants;
import app.util.DateFormats;
import app.util.DateUtils;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileScanner implements Runnable{

    /**
     * Counts every regular file visited, whether accepted or not. It is sent as arg1 of 3000
     * messages and drives the every-second-file snapshot.
     */
    public int fileIndex;
    /**
     * Set in run from the root directory before the walk starts; it stays 0 if scanFiles is called
     * directly.
     */
    public int total;
    /**
     * The groups found so far; 2000 messages carry a copy, since this thread keeps adding to them.
     */
    public Map<String, List<ImageData>> resultGroups;
    /**
     * May be null, in which case the scan still runs but no messages are sent.
     */
    public Handler handler;
    /**
     * Compared with AppConstants.sourceNames; must not be null, because equals is called on it for
     * every size-passing file.
     */
    public String appFilter;
    /**
     * Null selects the 100 to 500 KB band; a value matching none of the five sizeNames entries
     * keeps files of at least 300 KB.
     */
    public String sizeFilter;
    /**
     * Compared with AppConstants.timeNames; must not be null, because equals is called on it for
     * every size-passing file.
     */
    public String timeFilter;
    /**
     * Number of files accepted so far, sent in each 3000 message.
     */
    public int count;

    public FileScanner(String appFilter, String sizeFilter, String timeFilter, Context context, Handler handler) {
        this.handler = handler;
        count = 0;
        fileIndex = 0;
        total = 0;
        resultGroups = new ConcurrentHashMap<>();
        this.appFilter = appFilter;
        this.sizeFilter = sizeFilter;
        this.timeFilter = timeFilter;
    }

    /**
     * Directories recurse at once, so each subtree is finished before the next entry in listFiles
     * order. A null array, from an unreadable or non-directory path, returns with no effect.
     */
    public final void scanFiles(File[] fileList) {
        if (fileList == null) {
            return;
        }

        for (File file : fileList) {
            if (file.isDirectory()) {
                File[] subFileList = listChildren(file.getPath());
                scanFiles(subFileList);
            } else {
                fileIndex = fileIndex + 1;

                // Every second file, once at least one image is grouped, a copy of the groups as
                // they are now is sent.
                if (fileIndex % 2 == 0) {
                    if (!resultGroups.isEmpty()) {
                        if (handler != null) {
                            Message msg = Message.obtain();
                            msg.what = 2000;
                            Map<String, List<ImageData>> groups = new HashMap<>();
                            for (Map.Entry<String, List<ImageData>> group : resultGroups.entrySet()) {
                                groups.put(group.getKey(), new ArrayList<>(group.getValue()));
                            }
                            msg.obj = groups;
                            handler.sendMessage(msg);
                        }
                    }
                }

                // Filters run in order: size, age, source, fixed paths and extensions, then
                // decoding. A continue after each stage skips the later, costlier checks for
                // rejected files.
                boolean isImg = true;
                if (sizeFilter == null) {
                    // Bands are in bytes with KB = 1024, and both bounds are inclusive. For
                    // example, 102,400 bytes (exactly 100 KB) passes both band 1 (10,240 to
                    // 102,400) and band 2 (102,400 to 512,000).
                    if (file.length() < 100L * 1024L || file.length() > 500L * 1024L) {
                        isImg = false;
                    }
                } else if (sizeFilter.equals(AppConstants.sizeNames[0])) {
                    if (file.length() < 10L * 1024L) {
                        isImg = false;
                    }
                } else if (sizeFilter.equals(AppConstants.sizeNames[1])) {
                    if (file.length() < 10L * 1024L || file.length() > 100L * 1024L) {
                        isImg = false;
                    }
                } else if (sizeFilter.equals(AppConstants.sizeNames[2])) {
                    if (file.length() < 100L * 1024L || file.length() > 500L * 1024L) {
                        isImg = false;
                    }
                } else if (sizeFilter.equals(AppConstants.sizeNames[3])) {
                    if (file.length() < 500L * 1024L || file.length() > 1000L * 1024L) {
                        isImg = false;
                    }
                } else if (sizeFilter.equals(AppConstants.sizeNames[4])) {
                    if (file.length() < 1000L * 1024L) {
                        isImg = false;
                    }
                } else if (file.length() < 300L * 1024L) {
                    isImg = false;
                }

                if (!isImg) {
                    continue;
                }

                // Both the file time and each cutoff are divided by 1000, so they are compared in
                // whole seconds. Entries 1 and 2 use DateUtils.addDays with -7 and -30 from now,
                // and entry 3 uses 1 January of this year. Any other value keeps files of every
                // age.
                long lastModified = file.lastModified() / 1000;
                if (timeFilter.equals(AppConstants.timeNames[1])) {
                    if (lastModified < (DateUtils.addDays(new Date(), -7).getTime()) / 1000) {
                        isImg = false;
                    }
                } else if (timeFilter.equals(AppConstants.timeNames[2])) {
                    if (lastModified < (DateUtils.addDays(new Date(), -30).getTime()) / 1000) {
                        isImg = false;
                    }
                } else if (timeFilter.equals(AppConstants.timeNames[3])) {
                    if (lastModified < (getYearStartDate().getTime()) / 1000) {
                        isImg = false;
                    }
                }

                if (!isImg) {
                    continue;
                }

                // Entries 1 to 5 keep only paths containing a fixed substring; case is ignored by
                // upper-casing both sides. Entry 6 keeps only paths containing none of those five
                // substrings, and any other value keeps every path.
                if (appFilter.equals(AppConstants.sourceNames[1])) {
                    // WhatsApp
                    if (!file.getPath().toUpperCase().contains(
                            ("whatsapp").toUpperCase())) {
                        isImg = false;
                    }
                } else if (appFilter.equals(AppConstants.sourceNames[2])) {
                    // Facebook
                    if (!file.getPath().toUpperCase().contains(
                            ("facebook").toUpperCase())) {
                        isImg = false;
                    }
                } else if (appFilter.equals(AppConstants.sourceNames[3])) {
                    // WeChat
                    if (!file.getPath().toUpperCase().contains(
                            ("com.tencent.mm").toUpperCase())) {
                        isImg = false;
                    }
                } else if (appFilter.equals(AppConstants.sourceNames[4])) {
                    // QQ
                    if (!file.getPath().toUpperCase().contains(
                            ("com.tencent.mobileqq").toUpperCase())) {
                        isImg = false;
                    }
                } else if (appFilter.equals(AppConstants.sourceNames[5])) {
                    // Telegram
                    if (!file.getPath().toUpperCase().contains(
                            ("telegram").toUpperCase())) {
                        isImg = false;
                    }
                } else if (appFilter.equals(AppConstants.sourceNames[6])) {
                    // Other
                    if (file.getPath().toUpperCase().contains(
                            ("whatsapp").toUpperCase())
                            || file.getPath().toUpperCase().contains(
                            ("facebook").toUpperCase())
                            || file.getPath().toUpperCase().contains(
                            ("com.tencent.mm").toUpperCase())
                            || file.getPath().toUpperCase().contains(
                            ("com.tencent.mobileqq").toUpperCase())
                            || file.getPath().toUpperCase().contains(
                            ("telegram").toUpperCase())) {
                        isImg = false;
                    }
                }

                if (!isImg) {
                    continue;
                }

                // These fixed path and extension exclusions apply whatever the filters are. They
                // do not stop early, so every check runs even after one has already failed.
                if (file.getPath().startsWith("/storage/emulated/0/DCIM/Camera/")) {
                    isImg = false;
                }

                if (file.getPath().contains("/icon_data/backup/")) {
                    isImg = false;
                }

                if (file.getPath().contains("/qzone/zip_cache/qboss_banner_")) {
                    isImg = false;
                }

                if (file.getPath().contains("/Tencent/MobileQQ/pddata/app/offline/html5/")) {
                    isImg = false;
                }

                if (file.getPath().contains("/Tencent/MobileQQ/newpoke")) {
                    isImg = false;
                }

                if (file.getPath().contains("/Tencent/MobileQQ/.vipicon")) {
                    isImg = false;
                }

                if (file.getPath().contains("/Tencent/MobileQQ/.apollo")) {
                    isImg = false;
                }

                // Rejects a path with no dot anywhere.
                if (file.getPath().indexOf(".") == -1) {
                    isImg = false;
                }

                // Looks only at the text from the last slash, so a dot that appears only in a
                // directory name still rejects: "/a.b/photo" yields "/photo".
                if (file.getPath().substring(file.getPath().lastIndexOf("/")).indexOf(".") == -1) {
                    isImg = false;
                }

                if (file.getPath().contains("com.tencent.qqlive")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".exo")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".mp3")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".mp4")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".pdf")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".apk")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".txt")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".doc")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".exi")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".dat")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".m4a")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".json")) {
                    isImg = false;
                }

                if (file.getPath().endsWith(".chck")) {
                    isImg = false;
                }

                if (!isImg) {
                    continue;
                }

                // read only the bounds first to check that the file decodes as an image
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);

                // With inJustDecodeBounds set, decodeFile fills only the size fields and returns
                // no bitmap. A value of -1 means the file could not be decoded, so it is skipped
                // before any full decode.
                if (options.outWidth == -1 || options.outHeight == -1) {
                    continue;
                }

                // A full decode is done only to read the dimensions. A null result here lets the
                // file through.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());

                // skip square images no wider than 1000 px
                if (bitmap != null && (bitmap.getWidth() == bitmap.getHeight() && bitmap.getWidth() <= 1000)) {
                    continue;
                }

                ProgressData progressData = new ProgressData();

                // Incremented only for accepted files, before the file joins its group, so the
                // 3000 message counts this file.
                count++;

                progressData.setCount(count);
                progressData.setMax(total);
                // The progress value is always 3; the actual position travels in arg1 (fileIndex)
                // and arg2 (total).
                progressData.setProgress(3);

                // send progress data
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.what = 3000;
                    msg.obj = progressData;
                    msg.arg1 = fileIndex;
                    msg.arg2 = total;
                    handler.sendMessage(msg);
                }

                long modifiedLong = file.lastModified();
                // The key is DateFormats.dateFormat applied to the modification time in
                // milliseconds, so files that format to the same string share one list.
                String itemKey = DateFormats.dateFormat.format(modifiedLong);
                ImageData data = new ImageData(file.getPath(), false);

                // Appends to the existing list or starts a new one. put runs in both branches;
                // when a list already existed it re-stores that same list.
                if (resultGroups.containsKey(itemKey)) {
                    List<ImageData> list = resultGroups.get(itemKey);

                    if (list != null) {
                        list.add(data);
                    } else {
                        list = new ArrayList<>();
                        list.add(data);
                    }

                    resultGroups.put(itemKey, list);
                } else {
                    List<ImageData> list = new ArrayList<>();
                    list.add(data);
                    resultGroups.put(itemKey, list);
                }
            }
        }
    }

    /**
     * Returns null when parent is not a directory; listFiles may also return null. scanFiles
     * treats both cases as having no children.
     */
    public final File[] listChildren(String parent) {
        File f = new File(parent);
        if (!f.isDirectory()) {
            return null;
        }

        return f.listFiles();
    }

    // January 1st of the current year, or null if it cannot be parsed
    private Date getYearStartDate() {
        // Formats the current year, then parses it as 1 January with a strict parser, which gives
        // midnight in the default time zone.
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
        String year = formatter.format(date);
        Date yearStart = null;
        try {
            DateFormat parser = new SimpleDateFormat("yyyy-MM-dd");
            parser.setLenient(false);
            yearStart = parser.parse(year + "-01-01");
        } catch (ParseException e) {
        }
        return yearStart;
    }

    @Override
    public void run() {
        String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();

        File rootFile = new File(rootPath);
        // Computed before the walk so that every 3000 message carries the same total.
        total = f.d.a.a.g(rootFile);

        File[] rootListFiles = listChildren(rootPath);

        scanFiles(rootListFiles);

        // Sent only after the whole recursive walk returns, so it marks completion. Files accepted
        // after the last 2000 snapshot are found only in resultGroups.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = 4000;
            handler.sendMessage(msg);
        }
    }

}
