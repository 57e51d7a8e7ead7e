// Stand-in for ImagePicker (com.lzy.imagepicker.view.CropImageView), which no registry serves. The
// app uses only its Style, handed to ImagePicker.setStyle; this stand-in picks without cropping.
package com.lzy.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
