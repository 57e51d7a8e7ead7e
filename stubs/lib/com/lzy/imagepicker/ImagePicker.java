// Stand-in for ImagePicker (com.lzy.imagepicker.ImagePicker), which no registry serves. The shared
// settings that ImageGridActivity reads when it is opened, and the result codes and extra keys
// its screens answer with.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    /** Result code of ImageGridActivity when images were chosen. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ImagePreviewDelActivity when it is left. */
    public static final int RESULT_CODE_BACK = 1005;

    /** ArrayList&lt;ImageItem&gt; of the chosen images, in ImageGridActivity's result. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** Index of the first image ImagePreviewDelActivity shows. */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    /** ArrayList&lt;ImageItem&gt; given to ImagePreviewDelActivity, and returned by it. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** Set by callers that open the preview on their own list. */
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    private static ImagePicker mInstance;

    private boolean multiMode = true;
    private int selectLimit = 9;
    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (mInstance == null) {
            mInstance = new ImagePicker();
        }
        return mInstance;
    }

    /** True: several images are ticked and confirmed; false: a tap on one image returns it. */
    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** The most images one pick may return in multi mode. */
    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** The crop shape asked for. This stand-in does not crop: images are returned as picked. */
    public void setStyle(CropImageView.Style style) {
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
