package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

/**
 * Utility methods to read and write {@link VersionedParcelable} objects into Bundles.
 */
public class VersionedParcelUtils {
    /**
     * Inner key inside the wrapper bundle; reading and writing must use the same key.
     */
    private static final String KEY = "a";
    /**
     * Read a VersionedParcelable from a bundle
     * @param in the source bundle.
     * @param key the key for the item to extract.
     * @param <T> the type of the object.
     * @return the VersionedParcelable at that key, or null
     */
    @Nullable
    public static <T extends VersionedParcelable> T readVersioned(@NonNull Bundle in, @NonNull String key) {
        // Any runtime failure while reading, including a value that is not a ParcelImpl, yields
        // null instead of throwing.
        try {
            Bundle parcelBundle = in.getParcelable(key);
            if (parcelBundle == null) {
                return null;
            }
            // The class loader is set on the inner bundle so the ParcelImpl stored in it can be
            // unparcelled.
            parcelBundle.setClassLoader(VersionedParcelUtils.class.getClassLoader());
            return unwrapParcel(parcelBundle.getParcelable(KEY));
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static Parcelable wrapParcel(VersionedParcelable t) {
        return new ParcelImpl(t);
    }

    /**
     * Write a {@link VersionedParcelable} object to a bundle.
     * @param out the destination bundle to update
     * @param key The key for the item to update.
     * @param p the VersionedParcelable object to be inserted. When null, no action is taken.
     */
    public static void writeVersioned(@NonNull Bundle out, @NonNull String key,
            @Nullable VersionedParcelable p) {
        // A null item leaves any existing entry under key untouched rather than removing it.
        if (p == null) {
            return;
        }
        // Layout is out[key], then a Bundle, then KEY, then a ParcelImpl. readVersioned expects
        // exactly this shape.
        Bundle wrapperBundle = new Bundle();
        wrapperBundle.putParcelable(KEY, wrapParcel(p));
        out.putParcelable(key, wrapperBundle);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static <T extends VersionedParcelable> T unwrapParcel(Parcelable p) {
        if (p instanceof ParcelImpl) {
            return ((ParcelImpl) p).getVersionedParcel();
        }
        // Also reached for null, since instanceof is false for null.
        throw new IllegalArgumentException("Invalid parcel");
    }
}
