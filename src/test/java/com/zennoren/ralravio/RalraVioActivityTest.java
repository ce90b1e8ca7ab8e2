/*
 * Exercises the photo scan in RalraVioActivity. Test files are written under external storage, the
 * source, size and time spinners are set, Scan is tapped, and the resulting cells are read back as
 * format and size text. A scan counts as finished when the Scan button is enabled again. The first
 * test also recovers a selection into the app's files directory; the second runs FileScanner on
 * the test thread to check the group maps it sends through a Handler.
 */
package com.zennoren.ralravio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zennoren.ralravio.activitys.RalraVioActivity;
import com.zennoren.ralravio.bean.ImageData;

import app.scan.FileScanner;
import app.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RalraVioActivityTest {
    private RalraVioActivity activity;

    /** A file of exactly kb KiB: a w x h image (or text if format is null), zero-padded, modified days ago. */
    static void write(File file, Bitmap.CompressFormat format, int w, int h, int kb, int days) throws Exception {
        file.getParentFile().mkdirs();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (format == null) out.write("no image".getBytes());
        else Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        // Pads with zeros up to kb * 1024 bytes so the shown size is exact; an encoded image
        // larger than that makes the array size negative, and the write throws
        // NegativeArraySizeException.
        out.write(new byte[kb * 1024 - out.size()]);
        Files.write(file.toPath(), out.toByteArray());
        // The long literal makes the product long: 400 days is 34,560,000,000 ms, beyond the int
        // range.
        file.setLastModified(System.currentTimeMillis() - days * 86_400_000L);
    }

    static List<View> find(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup group) {
            for (int c = 0; c < group.getChildCount(); c++) find(group.getChildAt(c), id, out);
        }
        return out;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Idles the main looper and then sleeps 10 ms, up to 1000 times (about 10 seconds), before
        // the final assert decides.
        for (int n = 0; n < 1000 && !done.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private List<View> cells(int id) {
        return find(activity.findViewById(R.id.rvGroups), id, new ArrayList<>());
    }

    /** Picks the filters, taps Scan, waits for the end; the cells shown as "type size", in order. */
    private List<String> scan(int source, int size, int time) throws Exception {
        ((Spinner) activity.findViewById(R.id.spSource)).setSelection(source);
        ((Spinner) activity.findViewById(R.id.spSize)).setSelection(size);
        ((Spinner) activity.findViewById(R.id.spTime)).setSelection(time);
        activity.findViewById(R.id.btnScan).performClick();
        await(() -> activity.findViewById(R.id.btnScan).isEnabled());
        List<String> shown = new ArrayList<>();
        // Format and size views come back in the same tree order, so index c pairs the two labels
        // of one cell.
        List<View> formats = cells(R.id.tvFileFormat), lengths = cells(R.id.tvFileLength);
        for (int c = 0; c < formats.size(); c++) {
            shown.add(((TextView) formats.get(c)).getText() + " " + ((TextView) lengths.get(c)).getText());
        }
        return shown;
    }

    @Test
    public void scanFindsFilteredPhotosNewestFirstAndRecoversSelection() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        Bitmap.CompressFormat jpeg = Bitmap.CompressFormat.JPEG;
        write(new File(root, "DCIM/a.jpg"), jpeg, 60, 40, 50, 0);
        write(new File(root, "WhatsApp/Media/b.png"), Bitmap.CompressFormat.PNG, 80, 50, 200, 3);
        write(new File(root, "Pictures/c.jpg"), jpeg, 40, 60, 300, 20);
        write(new File(root, "Pictures/d.jpg"), jpeg, 60, 40, 600, 400);
        write(new File(root, "Pictures/fake.jpg"), null, 0, 0, 50, 0);
        write(new File(root, "Pictures/e.txt"), jpeg, 60, 40, 50, 0);
        write(new File(root, "Pictures/square.jpg"), jpeg, 50, 50, 50, 0);
        write(new File(root, "Pictures/tiny.jpg"), jpeg, 60, 40, 5, 0);
        activity = Robolectric.buildActivity(RalraVioActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tvStatus);

        // Source 1 keeps only b.png from WhatsApp/Media.
        assertEquals(List.of("PNG 200 KB"), scan(1, 0, 0));
        assertEquals(List.of("JPG 50 KB", "JPG 300 KB", "JPG 600 KB"), scan(6, 0, 0));
        // Size option 2 with time option 1 leaves only b.png, at 200 KiB and 3 days old.
        assertEquals(List.of("PNG 200 KB"), scan(0, 2, 1));
        assertEquals(List.of(), scan(0, 4, 0));
        assertEquals(activity.getString(R.string.scan_none), status.getText().toString());
        // Unfiltered: fake.jpg, e.txt, square.jpg and tiny.jpg are not listed, and a, b, c and d
        // come in age order, 0, 3, 20 and 400 days.
        assertEquals(List.of("JPG 50 KB", "PNG 200 KB", "JPG 300 KB", "JPG 600 KB"), scan(0, 0, 0));
        // Each of the four files has its own modification day, so each gets its own date header.
        assertEquals(4, cells(R.id.tvGroupDate).size());

        // Cell 0 is selected by tapping its image and cell 1 by its checkbox; the mask then shows
        // on cell 1.
        cells(R.id.imageView).get(0).performClick();
        cells(R.id.checkbox).get(1).performClick();
        assertEquals(View.VISIBLE, cells(R.id.viewMask).get(1).getVisibility());
        activity.findViewById(R.id.btnRecover).performClick();
        // Recovery runs asynchronously; the status text reporting 2 recovered marks its end.
        await(() -> activity.getString(R.string.scan_recovered, 2).equals(status.getText().toString()));
        File dir = activity.getFilesDir();
        String[] names = dir.list((d, name) -> name.endsWith(".jpg"));
        Arrays.sort(names);
        // Copies keep the base name and end in .jpg, so b.png arrives as b.jpg; decoding its
        // bounds shows it was re-encoded as JPEG, not just renamed.
        assertEquals(List.of("a.jpg", "b.jpg"), List.of(names));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(dir, "b.jpg").getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void groupsSentDuringTheScanStayAsTheyWereSent() throws Exception {
        for (String name : new String[]{"a", "b", "c", "d"}) {
            write(new File(Environment.getExternalStorageDirectory(), "Pictures/" + name + ".jpg"),
                    Bitmap.CompressFormat.JPEG, 60, 40, 20, 0);
        }
        List<Integer> sent = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper(), msg -> {
            // Takes the size of the first group in the map, read when the message is handled
            // rather than when it was sent.
            if (msg.what == 2000) sent.add(((Map<String, List<ImageData>>) msg.obj).values().iterator().next().size());
            return true;
        });
        // run on this thread: the messages wait until the walk is over
        new FileScanner(AppConstants.sourceNames[0], AppConstants.sizeNames[0], AppConstants.timeNames[0], null, handler).run();
        shadowOf(Looper.getMainLooper()).idle();
        // The messages carried groups of 1 and 3 photos but were only delivered after the walk had
        // seen all four, so a message still reading 1 shows each holds its own list, not one the
        // scanner kept filling.
        assertEquals(List.of(1, 3), sent);
    }
}
