/*
 * Loads images into ImageViews through Glide in several styles: plain, resized, brightness and
 * contrast adjusted, circle cropped and rounded corner. Each request starts from the application
 * context, so it is not paused or cleared with an activity or fragment lifecycle. All but the
 * rounded-corner loader share the same placeholder and error colour and cache every version on
 * disk.
 */
package com.example.administrator.headpointclient.helper;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.administrator.headpointclient.App;
import com.example.administrator.headpointclient.R;

import java.util.Locale;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;
import jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation;

public class GlideHelper {

    /**
     * 加载图片
     */
    public static void setImg(Object url, ImageView imageView, int width, int height) {
        // The image is decoded at width by height pixels rather than at the ImageView's measured
        // size.
        Glide.with(App.applicationContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height)
                .placeholder(R.color.patientia)
                .error(R.color.patientia)
                .into(imageView);

    }


    /**
     * 加载图片
     */
    public static void setImg(Object url, ImageView imageView) {
        // HIGH priority moves this request ahead of other requests queued in Glide.
        Glide.with(App.applicationContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.patientia)
                .error(R.color.patientia)
                .priority(Priority.HIGH)
                .listener(new RequestListener<Object, GlideDrawable>() {
                    // Both callbacks return false, so Glide still puts the error drawable or the
                    // loaded image into the view; the ready callback only logs whether the image
                    // came from the memory cache.
                    @Override
                    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Log.e("img_log", "isFromMemoryCache:" + isFromMemoryCache + "  model:" + model + " isFirstResource: " + isFirstResource);
                        return false;
                    }
                })
                .into(imageView);

    }


    // 加载图片,调亮度和对比度
    public static void setImg(Object url, ImageView imageView, float bright, float contrast) {
        // Rounds to one decimal through text: for example 0.26 becomes "0.3" and then 0.3f.
        // Locale.US keeps the decimal point as '.', which Float.parseFloat requires.
        float new_bright = Float.parseFloat(String.format(Locale.US, "%.1f", bright));
        float new_contrast = Float.parseFloat(String.format(Locale.US, "%.1f", contrast));
        // Contrast is listed before brightness, which is the order in which Glide applies them.
        Transformation[] transformations = {new ContrastFilterTransformation(App.applicationContext, new_contrast), new BrightnessFilterTransformation(App.applicationContext, new_bright)};
        Glide.with(App.applicationContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .bitmapTransform(transformations)
                .placeholder(R.color.patientia)
                .error(R.color.patientia)
                .into(imageView);

    }

    /**
     * 加载圆形图片
     */
    public static void setImgRound(Object url, ImageView imageView) {
        Glide.with(App.applicationContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.patientia)
                .error(R.color.patientia)
                .bitmapTransform(new CropCircleTransformation(App.applicationContext))
                .into(imageView);
    }

    /**
     * 加载圆角图片
     */
    public static void setImgRoundCorner(Object url, ImageView imageView, int corner_radius) {
        // Corners are rounded by corner_radius pixels with no margin; this request sets no
        // placeholder and no disk cache strategy, so Glide's defaults apply while it loads.
        Glide.with(App.applicationContext)
                .load(url)
                .error(R.color.patientia)
                .bitmapTransform(new RoundedCornersTransformation(App.applicationContext, corner_radius, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(imageView);
    }

}
