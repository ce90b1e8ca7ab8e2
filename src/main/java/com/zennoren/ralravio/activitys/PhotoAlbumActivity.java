/*
 * Shows image files in a three-column grid, with a banner ad unless the app is activated. On API
 * 30 (R) and later, it lists the .jpg files in the app's private files directory. On earlier
 * versions, it asks MediaStore for external images whose DATA path contains "recovery", sorted by
 * display name descending. Both paths keep only entries whose file still exists and wrap each in
 * ImageData with false for PhotoAlbumAdapter. The back button finishes the activity.
 */
package com.zennoren.ralravio.activitys;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennoren.ralravio.R;
import com.zennoren.ralravio.bean.ImageData;
import com.google.android.gms.ads.AdView;

import app.photo.adapter.PhotoAlbumAdapter;
import app.util.AppConstants;
import f.g.b.c.a.f_2;
import f.g.b.c.a.x.b;
import f.g.b.c.a.x.c;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends Activity implements View.OnClickListener {

    public String tag = "FRED_PhotoAlbumActivity";

    /**
     * Filled in onCreate before the adapter is built, and then handed to that adapter.
     */
    public List<ImageData> images;
    public PhotoAlbumAdapter adapter;
    public RecyclerView recyclerView;

    //Ads
    public AdView adView;
    /**
     * Built only when the app is not activated, so it stays null while the banner is hidden.
     */
    public f_2 adRequest;

    @Override
    public void onClick(View view) {
        // Only btn_back is handled; clicks from any other view fall through with no effect.
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);

        TextView tv_title = findViewById(R.id.title);
        tv_title.setText(getString(R.string.activity_title_3));

        findViewById(R.id.btn_back).setOnClickListener(this);

        //Ads
        f.g.b.a.a.b.l(this, new c() {
            // The initialisation callback ignores its status, and the ad request below does not
            // wait for it.
            @Override
            public void a(b initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        // isActivated is read once here, so an activation after onCreate leaves an already loaded
        // banner in place.
        if(AppConstants.isActivated){
            adView.setVisibility(View.GONE);
        }else {
            adRequest = new f_2(new f_2.a());
            adView.a(adRequest);
        }

        images = new ArrayList<>();
        // API 30 and later read the app's own files directory instead of MediaStore.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            String[] fileNames = fileList();
            // fileList returns bare names relative to getFilesDir, so each name is rebuilt into a
            // full path; only names ending in lower-case ".jpg" qualify.
            for (String file : fileNames) {
                if (file.endsWith(".jpg")) {
                    File path = this.getFilesDir();
                    File f = new File(path, file);
                    if (f.isFile() && f.exists()) {
                        images.add(new ImageData(f.getPath(), false));
                    }
                }
            }
        } else {
            String folderRecovery = "%recovery%";

            String[] mProjection = new String[] {MediaStore.Images.ImageColumns._ID,MediaStore.Images.ImageColumns.DISPLAY_NAME, MediaStore.Images.Media.DATA,MediaStore.Images.ImageColumns.SIZE};
            // With % on both sides of the argument, the LIKE clause matches any DATA path
            // containing "recovery".
            String mSelectionClause = MediaStore.Images.Media.DATA + " like ?";
            String[] mSelectionArgs = {folderRecovery};

            String sortOrder = MediaStore.Images.ImageColumns.DISPLAY_NAME + " DESC";
            ContentResolver mContentResolver = getApplicationContext().getContentResolver();
            // try-with-resources closes the cursor when the loop ends or throws.
            try (Cursor cursor = mContentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mProjection, mSelectionClause, mSelectionArgs, sortOrder)) {

                // Cache column indices.
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID);
                int nameColumn =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                int sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE);
                while (cursor.moveToNext()) {
                    // Get values of columns for a given image.
                    long id = cursor.getLong(idColumn);
                    String name = cursor.getString(nameColumn);
                    int size = cursor.getInt(sizeColumn);
                    // DATA's index is looked up by name on every row, while the other indices are
                    // cached above the loop.
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));

                    Uri contentUri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

                    // Keep only paths that still point to an existing file.
                    File f = new File(path);
                    if (f.isFile() && f.exists()) {
                        images.add(new ImageData(path, false));
                    }
                }
            }
        }

        adapter = new PhotoAlbumAdapter(PhotoAlbumActivity.this, images);
        recyclerView = findViewById(R.id.gv);
        // Three columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        recyclerView.setAdapter(adapter);
    }
}
