// Stand-in for ImagePicker (com.lzy.imagepicker.loader.ImageLoader), which no registry serves. The
// app's set-up may give ImagePicker one; the picker's grid and preview then show images through
// it instead of decoding the files themselves.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image file at {@code path}, about {@code width} x {@code height} pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    /** Shows the image file at {@code path} full size, in the preview. */
    default void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        displayImage(activity, path, imageView, width, height);
    }

    default void clearMemoryCache() {
    }
}
