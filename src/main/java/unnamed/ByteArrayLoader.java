/*
 * Lets Glide load images from in-memory byte arrays. Each factory builds a loader around a decoder
 * that turns the array into the data type it serves, either a ByteBuffer or an InputStream.
 * buildLoadData pairs a cache key with a fetcher, and the fetcher runs the decoder when Glide asks
 * for data and hands the result straight to the callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    /**
     * Passed to every fetcher this loader creates; it fixes both the reported data class and the
     * conversion.
     */
    public final ByteArrayDecoder<Data> decoder;

    public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        public final ByteArrayDecoder<Data> decoder;
        public final byte[] model;

        public ByteArrayFetcher(byte[] model, ByteArrayDecoder<Data> decoder) {
            this.model = model;
            this.decoder = decoder;
        }

        @Override
        @NonNull
        public Class<Data> getDataClass() {
            return this.decoder.getDataClass();
        }

        /**
         * Nothing is opened or held while fetching, so there is nothing to release here or to
         * abort in cancel.
         */
        @Override
        public void cleanup() {
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            // Converts on the calling thread and reports success at once; priority is not
            // consulted.
            callback.onDataReady(this.decoder.decode(this.model));
        }

        @Override
        public void cancel() {
        }
    }

    public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

        @Override
        public void teardown() {
        }

        @Override
        @NonNull
        public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoder<ByteBuffer>() {
                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public ByteBuffer decode(byte[] model) {
                    // wrap does not copy, so the buffer reads the model array itself and sees any
                    // later change to it.
                    return ByteBuffer.wrap(model);
                }
            });
        }
    }

    public interface ByteArrayDecoder<Data> {
        Data decode(byte[] bytes);

        Class<Data> getDataClass();
    }

    public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

        @Override
        public void teardown() {
        }

        @Override
        @NonNull
        public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoder<InputStream>() {
                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public InputStream decode(byte[] model) {
                    return new ByteArrayInputStream(model);
                }
            });
        }
    }

    public ByteArrayLoader(ByteArrayDecoder<Data> decoder) {
        this.decoder = decoder;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height, @NonNull Options options) {
        // The key is the array object, and Java arrays compare by identity, so two distinct arrays
        // with the same bytes get separate cache entries; width, height and options do not affect
        // the key.
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, this.decoder));
    }

    @Override
    public boolean handles(@NonNull byte[] bytes) {
        // Accepts every byte array, empty ones included.
        return true;
    }
}
