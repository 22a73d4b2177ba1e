/*
 * Glide decoder that accepts a WebP stream only when its header marks it as animated and
 * DISABLE_ANIMATION is not set. Decoding reads the whole stream into memory and hands it, as a
 * ByteBuffer, to the wrapped byte-buffer decoder, which builds the WebpDrawable.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.WebpHeaderParser;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class WebpStreamDecoder implements ResourceDecoder<InputStream, WebpDrawable> {

    /**
     * A per-request memory option, false by default. When true, this decoder declines every
     * stream, leaving it to other registered decoders.
     */
    public static final Option<Boolean> DISABLE_ANIMATION = Option.memory(
            "com.bumptech.glide.integration.webp.decoder.StreamWebpDecoder.DisableAnimation", Boolean.valueOf(false));

    public final ResourceDecoder<ByteBuffer, WebpDrawable> byteBufferDecoder;

    public final ArrayPool arrayPool;

    public WebpStreamDecoder(ResourceDecoder<ByteBuffer, WebpDrawable> resourceDecoder, ArrayPool arrayPool) {
        this.byteBufferDecoder = resourceDecoder;
        this.arrayPool = arrayPool;
    }

    @Override
    public boolean handles(@NonNull InputStream inputStream, @NonNull Options options) throws IOException {
        if (options.get(DISABLE_ANIMATION).booleanValue()) {
            return false;
        }
        // getType reads the header from the stream, borrowing buffers from arrayPool.
        return WebpHeaderParser.isAnimatedWebpType(WebpHeaderParser.getType(inputStream, this.arrayPool));
    }

    @Override
    @Nullable
    public Resource<WebpDrawable> decode(@NonNull InputStream inputStream, int width, int height, @NonNull Options options) throws IOException {
        byte[] bytes = StreamUtils.toByteArray(inputStream);
        // If the stream yields no bytes, decoding ends with no resource.
        if (bytes == null) {
            return null;
        }
        return this.byteBufferDecoder.decode(ByteBuffer.wrap(bytes), width, height, options);
    }
}
