/*
 * Caches icon drawables scaled to a fixed height, keyed by URL and size in a shared LRU. loadIcon
 * answers from the cache. On a miss it starts an asynchronous download through Glide and returns
 * null, and it fills the cache when the bitmap arrives, so a later call with the same URL and size
 * hits. preloadIcons does the same download synchronously for a list and blocks the calling
 * thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Lecture;
import com.vallenix.android.business.ke.data.SpecialIdentity;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class IconCache {
    /**
     * Capacity counts entries, not bytes, since sizeOf is not overridden. The ninth distinct key
     * evicts the least recently used one.
     */
    public static LruCache<String, Drawable> drawableCache = new LruCache<>(8);
    public final static int iconSize = DensityUtils.dpToPx(19);

    public static Drawable toDrawable(Bitmap bitmap, int size) {
        return createSizedDrawable(bitmap, size);
    }

    public static LruCache getDrawableCache() {
        return drawableCache;
    }

    @NonNull
    public static Drawable createSizedDrawable(final Bitmap bitmap, final int size) {
        Drawable drawable = new BitmapDrawable(com.blankj.utilcode.util.Utils.getApp().getResources(), bitmap) {
            @Override
            public int getIntrinsicWidth() {
                return bitmap.getWidth() * size / bitmap.getHeight();
            }

            @Override
            public int getIntrinsicHeight() {
                return size;
            }
        };
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        return drawable;
    }

    /**
     * Example: icon "a.png" with size 40 gives "a.png:40", so the same URL at two sizes occupies
     * two entries.
     */
    public static String buildCacheKey(String icon, int size) {
        return String.format("%s:%d", icon, size);
    }

    public static Drawable loadIcon(final String icon, final int size) {
        if (TextUtils.isEmpty(icon)) return null;

        final String key = buildCacheKey(icon, size);

        final Drawable res = drawableCache.get(key);
        if (res != null) return res;

        // Nothing records that a load is under way. Each call on a miss starts its own download,
        // and each result is put under the same key.
        ApiRequester.createObservable(
                () -> {
                    return loadBitmapBlocking(icon);
                }
        ).subscribe(new EmptyObserver<Bitmap>() {
            @Override
            public void onNext(Bitmap bitmap) {
                super.onNext(bitmap);
                Drawable drawable = toDrawable(bitmap, size);
                getDrawableCache().put(key, drawable);
            }
        });

        // The caller gets null on this call. The drawable reaches only later calls, after onNext
        // has stored it.
        return null;
    }

    /**
     * 从缓存取图标，未命中时异步加载并返回null
     */
    public static Drawable getSpecialIcon(SpecialIdentity specialIdentity) {
        return loadIcon(specialIdentity.getIcon(), iconSize);
    }

    /**
     * 从缓存取图标，未命中时异步加载并返回null
     */
    public static Drawable getDiscountIcon(Lecture.Discount discount) {
        return loadIcon(discount.getIcon(), DensityUtils.dpToPx(14));
    }

    public static Bitmap loadBitmap(String icon) throws ExecutionException, InterruptedException {
        // The MIN_VALUE sizes ask Glide for the original, unresized file, and get() blocks until
        // the file is on disk. The file is then decoded at full resolution.
        File file = com.bumptech.glide.Glide.with(com.blankj.utilcode.util.Utils.getApp())
                .downloadOnly()
                .load(icon)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get();
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    public static Bitmap loadBitmapBlocking(String iconUrl) throws Exception {
        return loadBitmap(iconUrl);
    }

    public static void preloadIcons(List<SpecialIdentity> specialIdentities) throws ExecutionException, InterruptedException {
        // Loads each icon in turn on the calling thread. The first failure throws and leaves the
        // remaining icons uncached.
        for (SpecialIdentity sp : specialIdentities) {
            Bitmap bitmap = loadBitmap(sp.getIcon());
            int size = iconSize;
            Drawable drawable = createSizedDrawable(bitmap, size);
            drawableCache.put(buildCacheKey(sp.getIcon(), size), drawable);
        }
    }
}
