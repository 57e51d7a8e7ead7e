// Stand-in for ImagePicker (com.lzy.imagepicker.bean.ImageItem), which no registry serves. One
// picked image; the app reads its file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** Absolute path of the image file. */
    public String path;
}
