package com.evsavia.mobileoffice;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for tests (there is none under Robolectric): pictures kept as files,
 * listed with their path (_data) and type; new ones (MediaStore.Images.Media.insertImage) are
 * written to files as well.
 */
public class FakeMediaStore extends ContentProvider {
    private final List<String[]> rows = new ArrayList<>();
    private File dir;

    /** Installs the media store on the app's content resolver. */
    public static FakeMediaStore install(File dir) {
        FakeMediaStore store = Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        store.dir = dir;
        dir.mkdirs();
        return store;
    }

    /** A picture already on the device. */
    public void add(File picture, String mimeType) {
        rows.add(new String[]{String.valueOf(rows.size() + 1), picture.getAbsolutePath(), mimeType});
    }

    public File file(Uri uri) {
        return new File(rows.get((int) ContentUris.parseId(uri) - 1)[1]);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE};
        MatrixCursor all = new MatrixCursor(columns);
        for (String[] row : rows) {
            all.addRow(row);
        }
        if (projection == null) {
            return all;
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        while (all.moveToNext()) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                int column = all.getColumnIndex(projection[i]);
                values[i] = column < 0 ? null : all.getString(column);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(dir, "media" + (rows.size() + 1) + ".jpg");
        rows.add(new String[]{String.valueOf(rows.size() + 1), file.getAbsolutePath(), "image/jpeg"});
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.size());
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
