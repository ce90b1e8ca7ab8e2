/*
 * A scan screen: three spinners pick source, size and age, and the scan button runs FileScanner
 * and ProgressTicker on worker threads that post to one main-thread Handler. handleMessage turns
 * their messages into status text and date groups in the grid. ImageData events from the EventBus
 * keep the selected set in step, and the recover button copies those photos on another thread.
 * onDestroy stops the ticker and cuts the scanner off from the handler.
 */
package com.zennoren.ralravio.activitys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoren.ralravio.R;
import com.zennoren.ralravio.bean.ImageData;
import com.zennoren.ralravio.bean.ImageGroup;
import com.zennoren.ralravio.bean.ProgressData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.photo.adapter.ImageGroupAdapter;
import app.scan.FileScanner;
import app.scan.ProgressTicker;
import app.util.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Scans external storage for photos by source app, size and age, shows them grouped by day (newest
 * first) and recovers the selected ones to where PhotoAlbumActivity lists them.
 */
public class RalraVioActivity extends Activity {

    public Spinner spSource;
    public Spinner spSize;
    public Spinner spTime;
    public Button btnScan;
    public TextView tvStatus;
    public ImageGroupAdapter adapter;
    public FileScanner scanner;
    public ProgressTicker ticker;
    /** The photos selected now, in the order they were tapped. */
    public final Set<ImageData> selected = new LinkedHashSet<>();
    /**
     * Bound to the main looper, so messages sent from the worker threads are all handled on the UI
     * thread through handleMessage.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ralravio);
        spSource = spinner(R.id.spSource, AppConstants.sourceNames);
        spSize = spinner(R.id.spSize, AppConstants.sizeNames);
        spTime = spinner(R.id.spTime, AppConstants.timeNames);
        tvStatus = findViewById(R.id.tvStatus);
        btnScan = findViewById(R.id.btnScan);
        btnScan.setOnClickListener(v -> startScan());
        findViewById(R.id.btnRecover).setOnClickListener(v -> recover());

        adapter = new ImageGroupAdapter(this, null);
        RecyclerView recyclerView = findViewById(R.id.rvGroups);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(adapter);
        // Registered here and unregistered in onDestroy; between the two, onImageData receives
        // ImageData posts.
        EventBus.getDefault().register(this);
    }

    private Spinner spinner(int id, String[] names) {
        Spinner spinner = findViewById(id);
        ArrayAdapter<String> items = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(items);
        return spinner;
    }

    /** Runs FileScanner on its own thread with the chosen filters, the ticker beside it. */
    private void startScan() {
        // Stays disabled until the 4000 message re-enables it, so only one scan runs at a time.
        btnScan.setEnabled(false);
        // A new scan makes new ImageData objects, and ImageData has no equals, so old selections
        // could never match again; they are dropped along with the old list.
        selected.clear();
        adapter.e(new ArrayList<ImageGroup>());
        scanner = new FileScanner((String) spSource.getSelectedItem(), (String) spSize.getSelectedItem(),
                (String) spTime.getSelectedItem(), this, handler);
        ticker = new ProgressTicker(this, handler);
        // Set to running before either thread starts, so the first ticks aren't dropped by the
        // check in handleMessage.
        ticker.setRunning(true);
        new Thread(scanner).start();
        new Thread(ticker).start();
    }

    @SuppressWarnings("unchecked")
    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 7000:
                // The ticker may let one tick out after it was stopped.
                if (ticker.running) {
                    // arg1 is the number of dots shown and must be 0 to 3; for example, 2 gives
                    // the scanning text followed by two dots.
                    tvStatus.setText(getString(R.string.scan_scanning) + "...".substring(0, msg.arg1));
                }
                break;
            case 3000:
                // obj carries the photo count so far; arg1 and arg2 fill the remaining format
                // slots of scan_progress.
                tvStatus.setText(getString(R.string.scan_progress, ((ProgressData) msg.obj).getCount(), msg.arg1, msg.arg2));
                break;
            case 2000:
                showGroups((Map<String, List<ImageData>>) msg.obj);
                break;
            case 4000:
                // Stopped first, so ticks still in the queue can't overwrite the result text set
                // below.
                ticker.setRunning(false);
                int found = showGroups(scanner.resultGroups);
                tvStatus.setText(found == 0 ? getString(R.string.scan_none) : getString(R.string.scan_found, found));
                btnScan.setEnabled(true);
                break;
        }
        return true;
    }

    /** One group per date key, newest first; returns the number of photos. */
    private int showGroups(Map<String, List<ImageData>> resultGroups) {
        // Keys are yyyy-MM-dd text, so reverse string order puts the newest day first; within one
        // month, day 15 comes before day 03.
        TreeSet<String> keys = new TreeSet<>(Collections.reverseOrder());
        keys.addAll(resultGroups.keySet());
        List<ImageGroup> groups = new ArrayList<>();
        int count = 0;
        for (String key : keys) {
            List<ImageData> list = resultGroups.get(key);
            count += list.size();
            // The scanner's lists are handed over as they are, not copied.
            groups.add(new ImageGroup(key, list));
        }
        adapter.e(groups);
        return count;
    }

    @Subscribe
    public void onImageData(ImageData data) {
        // LinkedHashSet keeps first-tap order; adding a photo that is already selected leaves its
        // place unchanged.
        if (data.isSelected()) {
            selected.add(data);
        } else {
            selected.remove(data);
        }
    }

    /** Copies the selected photos as .jpg files on a thread, then says how many were recovered. */
    private void recover() {
        // A snapshot, so taps made while the copy runs don't change this batch.
        List<ImageData> photos = new ArrayList<>(selected);
        // From SDK 30 (R) the copies go to the app's private files dir; on earlier versions they
        // go to a recovery folder at the root of external storage.
        File dir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getFilesDir()
                : new File(Environment.getExternalStorageDirectory(), "recovery");
        new Thread(() -> {
            dir.mkdirs();
            List<String> done = new ArrayList<>();
            for (ImageData photo : photos) {
                File source = new File(photo.getPath());
                // Strips the last extension, e.g. IMG_1.png becomes IMG_1; a name without a dot
                // stays whole.
                String name = source.getName().replaceFirst("\\.[^.]*$", "");
                File target = new File(dir, name + ".jpg");
                // Never overwrites: when IMG_1.jpg exists, IMG_1_1.jpg is tried, then IMG_1_2.jpg
                // and so on.
                for (int n = 1; target.exists(); n++) {
                    target = new File(dir, name + "_" + n + ".jpg");
                }
                try {
                    copyAsJpeg(source, target);
                    done.add(target.getPath());
                } catch (IOException e) {
                    // Removes the partial file, so a failed photo leaves nothing behind and isn't
                    // counted.
                    target.delete();
                }
            }
            // Only the external folder is handed to the media scanner, and nothing is scanned when
            // every copy failed; the private dir used from R on is left out.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !done.isEmpty()) {
                MediaScannerConnection.scanFile(this, done.toArray(new String[0]), null, null);
            }
            // Posted to the main thread because views can't be touched from this worker; the count
            // includes successes only.
            handler.post(() -> tvStatus.setText(getString(R.string.scan_recovered, done.size())));
        }).start();
    }

    /** A JPEG is copied byte for byte; another image is decoded and written as JPEG. */
    private static void copyAsJpeg(File source, File target) throws IOException {
        // Only the header is decoded to learn the type; the stream below is opened separately and
        // read from its start.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            // JPEG bytes are kept exactly; any other type is re-encoded at quality 95, and a null
            // bitmap or a failed compress becomes an IOException, which recover answers by
            // deleting the target.
            if ("image/jpeg".equals(bounds.outMimeType)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("not an image: " + source);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (ticker != null) {
            ticker.setRunning(false);
        }
        if (scanner != null) {
            // FileScanner sends nothing without a handler.
            scanner.handler = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
