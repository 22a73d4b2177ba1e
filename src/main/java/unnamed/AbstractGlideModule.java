/*
 * A Glide library module whose registerComponents does nothing, so the registry it receives is
 * left unchanged.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

public abstract class AbstractGlideModule extends com.bumptech.glide.module.LibraryGlideModule {
  @Override public void registerComponents(
      @NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
  }
}
