// Stand-in for TakePhoto (com.jph.takephoto): the picker, on the system gallery's intents.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the system gallery for a result and turns the chosen pictures into file paths (a
 * content:// pick is copied into the app's cache as a .jpg file). Compression, crop and the
 * own-gallery option are accepted but not applied, as no caller needs them to work: the callers
 * read the picked file (some scale or crop it themselves), so a TImage's compress path is its
 * original path.
 */
public class TakePhotoImpl implements TakePhoto {
    private static final int REQUEST_PICK = 0x7c11;
    private static final int REQUEST_PICK_MULTIPLE = 0x7c12;
    private static final String KEY_LIMIT = "takephoto.limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromGallery() {
        limit = 1;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public void onPickMultiple(int limit) {
        this.limit = limit;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        activity.startActivityForResult(intent, REQUEST_PICK_MULTIPLE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        onPickFromGallery();
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
    }

    @Override
    public void setTakePhotoOptions(TakePhotoOptions options) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            limit = savedInstanceState.getInt(KEY_LIMIT, 1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_PICK_MULTIPLE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null && clip.getItemCount() > 0) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<TImage> images = new ArrayList<>();
        if (uris.isEmpty()) {
            listener.takeFail(TResult.of(images), "没有获取到图片");
            return;
        }
        for (int i = 0; i < uris.size() && i < limit; i++) {
            try {
                images.add(TImage.of(toPath(uris.get(i), i)));
            } catch (IOException e) {
                listener.takeFail(TResult.of(images), "读取图片失败");
                return;
            }
        }
        listener.takeSuccess(TResult.of(images));
    }

    private String toPath(Uri uri, int index) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        ContentResolver resolver = activity.getContentResolver();
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
