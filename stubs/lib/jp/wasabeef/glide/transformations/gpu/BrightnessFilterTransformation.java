// Stand-in for glide-transformations 2.x for Glide 3
// (jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation), which no registry serves
// for Glide 3. The original runs a GPUImage (OpenGL) filter; this one applies the same per-pixel
// formula with a ColorMatrix on a Canvas. Adds brightness (-1 to 1, 0 leaves the image as it is) to
// each colour channel, as the GPUImage brightness filter does.
package jp.wasabeef.glide.transformations.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BrightnessFilterTransformation extends BitmapTransformation {

    private final float mBrightness;

    public BrightnessFilterTransformation(Context context, float brightness) {
        super(context);
        mBrightness = brightness;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // Offsets every colour channel by brightness * 255.
        return scaleChannels(pool, source, 1f, mBrightness * 255f);
    }

    /** Draws the source with each colour channel c turned into c * scale + offset (0..255). */
    static Bitmap scaleChannels(BitmapPool pool, Bitmap source, float scale, float offset) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        ColorMatrix matrix = new ColorMatrix(new float[]{
                scale, 0, 0, 0, offset,
                0, scale, 0, 0, offset,
                0, 0, scale, 0, offset,
                0, 0, 0, 1, 0});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        return "BrightnessFilterTransformation(brightness=" + mBrightness + ")";
    }
}
