/*
 * Builds an ACTION_SEND intent for one photo and starts it through a chooser. onClick reads the
 * file's MIME type from its header, asks mediaUri for a content Uri and grants the receiver read
 * access to it. mediaUri either reuses the file's MediaStore row or inserts a new row and streams
 * the file into it. Any IOException on that path ends as a short toast instead of a share.
 */
package app.photo.adapter;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zennoren.ralravio.R;
import com.zennoren.ralravio.bean.ImageData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Click handler for a photo's share button: sends the photo with ACTION_SEND through a chooser.
 * Other apps get it as a MediaStore content Uri: the entry of the file if MediaStore knows it (the
 * recovery folder before SDK 30), else a new entry holding a copy (the app's private files dir).
 */
public class ShareClickListener implements View.OnClickListener {

    /**
     * The adapter supplies the Context used for the resolver, the strings and startActivity.
     */
    public final PhotoAlbumAdapter adapter;
    public final BaseViewHolder holder;
    public final ImageData imageData;

    public ShareClickListener(PhotoAlbumAdapter adapter, BaseViewHolder holder, ImageData imageData) {
        this.adapter = adapter;
        this.holder = holder;
        this.imageData = imageData;
    }

    @Override
    public void onClick(View view) {
        Context context = adapter.context;
        File file = new File(imageData.getPath());
        // Decoding bounds reads only the header, not the pixels; outMimeType stays null when the
        // file can't be decoded, so the wildcard image type is used then.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        String type = bounds.outMimeType != null ? bounds.outMimeType : "image/*";
        try {
            Intent send = new Intent(Intent.ACTION_SEND).setType(type)
                    .putExtra(Intent.EXTRA_STREAM, mediaUri(context.getContentResolver(), file, type))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(send, context.getString(R.string.share_title)));
        } catch (IOException e) {
            Toast.makeText(context, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /** The file's MediaStore entry, found by path or by name and length, else made with a copy of the file. */
    private static Uri mediaUri(ContentResolver resolver, File file, String type) throws IOException {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches either the exact path in DATA or a row with the same display name and byte
        // length; when several rows match, the first one returned wins.
        try (Cursor cursor = resolver.query(images, new String[] {MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? OR (" + MediaStore.Images.Media.DISPLAY_NAME + "=? AND "
                        + MediaStore.Images.Media.SIZE + "=?)",
                new String[] {file.getPath(), file.getName(), String.valueOf(file.length())}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(images, cursor.getLong(0));
            }
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, type);
        // A null Uri from insert becomes an IOException, which onClick turns into the failure
        // toast.
        Uri uri = resolver.insert(images, values);
        if (uri == null) {
            throw new IOException("MediaStore refused " + file.getName());
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // On a failed copy the half-filled row is removed before rethrowing, so no empty entry
            // stays behind in MediaStore.
            resolver.delete(uri, null, null);
            throw e;
        }
        return uri;
    }
}
