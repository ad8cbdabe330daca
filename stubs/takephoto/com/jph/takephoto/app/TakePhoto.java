// Stand-in for TakePhoto (com.jph.takephoto): picks pictures through the system gallery.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;

/**
 * The methods whose names start with "onPick" need the storage permission; through
 * TakePhotoInvocationHandler they run only once the InvokeListener reports it GRANTED.
 */
public interface TakePhoto {

    /** One picture from the system gallery. */
    void onPickFromGallery();

    /** Up to {@code limit} pictures from the system picker. */
    void onPickMultiple(int limit);

    /** One picture from the gallery; the crop is not applied (see TakePhotoImpl). */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void setTakePhotoOptions(TakePhotoOptions options);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** Hand every activity result here; results of other requests are left alone. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
