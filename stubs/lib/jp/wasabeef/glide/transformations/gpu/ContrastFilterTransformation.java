// Stand-in for glide-transformations 2.x for Glide 3
// (jp.wasabeef.glide.transformations.gpu.ContrastFilterTransformation), which no registry serves
// for Glide 3. The original runs a GPUImage (OpenGL) filter; this one applies the same per-pixel
// formula with a ColorMatrix on a Canvas. Scales each colour channel about its middle by the
// contrast (1 leaves the image as it is), as the GPUImage contrast filter does.
package jp.wasabeef.glide.transformations.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class ContrastFilterTransformation extends BitmapTransformation {

    private final float mContrast;

    public ContrastFilterTransformation(Context context, float contrast) {
        super(context);
        mContrast = contrast;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // (c - 0.5) * contrast + 0.5 for every colour channel c in 0..1.
        return BrightnessFilterTransformation.scaleChannels(pool, source, mContrast, (1f - mContrast) * 0.5f * 255f);
    }

    @Override
    public String getId() {
        return "ContrastFilterTransformation(contrast=" + mContrast + ")";
    }
}
