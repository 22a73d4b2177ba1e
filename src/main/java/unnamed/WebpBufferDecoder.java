/*
 * A Glide decoder that turns a ByteBuffer holding an animated WebP into a WebpDrawable. handles
 * accepts only animated WebP, and only when animation is not disabled. decode copies the bytes
 * into a WebpImage, derives a sample size from the image and target sizes, and builds a frame
 * decoder. It then reads the first frame and wraps it, with the decoder, in a drawable resource.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.WebpHeaderParser;
import com.bumptech.glide.integration.webp.WebpImage;
import com.bumptech.glide.integration.webp.decoder.WebpDecoder;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableResource;
import com.bumptech.glide.integration.webp.decoder.WebpFrameCacheStrategy;
import com.bumptech.glide.integration.webp.decoder.WebpFrameLoader;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.IOException;
import java.nio.ByteBuffer;

public class WebpBufferDecoder implements ResourceDecoder<ByteBuffer, WebpDrawable> {

    /**
     * A memory option defaulting to false, so animated WebP is decoded unless a request sets it to
     * true.
     */
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
            "com.bumptech.glide.integration.webp.decoder.ByteBufferWebpDecoder.DisableAnimation", false
    );

    public final Context appContext;
    public final BitmapPool bitmapPool;
    public final GifBitmapProvider frameDecoder;

    public WebpBufferDecoder(Context appContext, ArrayPool arrayPool, BitmapPool bitmapPool) {
        // Stores the application context rather than the caller's context, so a long-lived
        // drawable does not keep an activity alive.
        this.appContext = appContext.getApplicationContext();
        this.bitmapPool = bitmapPool;
        // The frame provider shares the same bitmap and array pools that the drawable uses.
        this.frameDecoder = new GifBitmapProvider(bitmapPool, arrayPool);
    }

    @Nullable
    @Override
    public Resource<WebpDrawable> decode(@NonNull ByteBuffer source, int width, int height, @NonNull Options options) throws IOException {
        // Despite its name, the variable holds the remaining byte count. source.get then advances
        // the buffer's position by that count.
        int position = source.remaining();
        byte[] data = new byte[position];
        source.get(data, 0, position);
        WebpImage webpImage = WebpImage.create(data);

        // The sample size is derived from the image's own width and height together with the
        // requested width and height.
        int sampleSize = SampleSizes.calculate(
                webpImage.getWidth(),
                webpImage.getHeight(),
                width,
                height
        );

        WebpFrameCacheStrategy cacheStrategy = options.get(WebpFrameLoader.FRAME_CACHE_STRATEGY);
        WebpDecoder frameLoader = new WebpDecoder(
                frameDecoder,
                webpImage,
                source,
                sampleSize,
                cacheStrategy
        );
        // advance() moves to the first frame, so that getNextFrame() renders frame zero.
        frameLoader.advance();

        Bitmap firstFrame = frameLoader.getNextFrame();
        // Returning null tells Glide that this decoder could not produce a resource.
        if (firstFrame == null) {
            return null;
        }

        UnitTransformation<Bitmap> unitTransformation = UnitTransformation.get();
        // The drawable is given the requested target size, not the image's own size, plus the
        // first frame and a transformation that changes nothing.
        WebpDrawable webpDrawable = new WebpDrawable(appContext, frameLoader, bitmapPool,
                unitTransformation, width, height, firstFrame);
        return new WebpDrawableResource(webpDrawable);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer source, @NonNull Options options) throws IOException {
        // With animation disabled the decoder declines, so other decoders can handle the buffer.
        if (options.get(DISABLE_ANIMATION)) {
            return false;
        }
        // Only animated WebP types qualify, so static WebP images are left to other decoders.
        return WebpHeaderParser.isAnimatedWebpType(WebpHeaderParser.getType(source));
    }
}
