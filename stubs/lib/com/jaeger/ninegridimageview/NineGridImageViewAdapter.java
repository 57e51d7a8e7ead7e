// Stand-in for NineGridImageView (com.jaeger.ninegridimageview.NineGridImageViewAdapter), which no
// registry serves. The app's subclass shows each picture and reacts to a tap on one.
package com.jaeger.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public abstract class NineGridImageViewAdapter<T> {

    /** Shows {@code t} in {@code imageView}. */
    protected abstract void onDisplayImage(Context context, ImageView imageView, T t);

    /** A tap on the picture at {@code index}; {@code list} is the list given to setImagesData. */
    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }
}
