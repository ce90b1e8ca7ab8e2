/*
 * Drives PhotoAlbumActivity over photos written to the app's files directory. It checks that the
 * grid lists only the JPEGs, that delete removes the right file and cell, that share exports
 * through a MediaStore entry and a chooser, and that a thumbnail opens PhotoDisplayDialog. Native
 * graphics mode makes Bitmap.compress produce real JPEG bytes. Cells reuse the same view ids, so
 * find gathers every match in tree order and a list index picks a cell.
 */
package com.zennoren.ralravio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.PhotoDisplayDialog;

import com.zennoren.ralravio.activitys.PhotoAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAlbumActivityTest {
    /**
     * Depth-first, parent before children, and the starting view itself is included.
     */
    static List<View> find(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup group) {
            for (int c = 0; c < group.getChildCount(); c++) find(group.getChildAt(c), id, out);
        }
        return out;
    }

    @Test
    public void listsDeletesSharesAndPreviewsPhotos() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        for (int n = 0; n < 3; n++) {
            ByteArrayOutputStream photo = new ByteArrayOutputStream();
            // Widths 60, 61 and 62 give each file different bytes, so the byte comparison after
            // sharing can tell the third photo from the others.
            Bitmap.createBitmap(60 + n, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
            Files.write(new File(dir, "p" + n + ".jpg").toPath(), photo.toByteArray());
        }
        // A non-image in the same folder; the grid still shows only three cells.
        Files.write(new File(dir, "note.txt").toPath(), "not listed".getBytes());
        PhotoAlbumActivity activity = Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
        View grid = activity.findViewById(R.id.gv);
        assertEquals(3, find(grid, R.id.img, new ArrayList<>()).size());
        // The listing order is read from the activity rather than assumed.
        String first = activity.images.get(0).getPath();
        File second = new File(activity.images.get(1).getPath());
        File third = new File(activity.images.get(2).getPath());

        // Deleting cell 1 removes the second file and its cell, which leaves two share buttons.
        find(grid, R.id.btn_del, new ArrayList<>()).get(1).performClick();
        assertFalse(second.exists());
        List<View> shares = find(grid, R.id.btn_share, new ArrayList<>());
        assertEquals(2, shares.size());

        // the second cell now shares the third photo: a MediaStore entry holding its bytes
        Uri entry = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Captures whatever the activity writes into the MediaStore entry it inserts for sharing.
        shadowOf(activity.getContentResolver()).registerOutputStream(entry, sent);
        shares.get(1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(entry, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The third file's bytes arrived, so the second cell's share followed the list after the
        // delete.
        assertArrayEquals(Files.readAllBytes(third.toPath()), sent.toByteArray());

        find(grid, R.id.img, new ArrayList<>()).get(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(first, ((PhotoDisplayDialog) dialog).path);
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // Clicking the dialog's content view closes it once the main looper idles.
        content.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // the third photo's cell moved up one row: its delete removes it, not another
        find(grid, R.id.btn_del, new ArrayList<>()).get(1).performClick();
        assertFalse(third.exists());
        assertEquals(1, activity.images.size());
        assertEquals(first, activity.images.get(0).getPath());

        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
