/*
 * A single-method label source restricted to the library group, whose label may be null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * A lightweight label source.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface TitleProvider {

  @Nullable
  CharSequence getLabel();
}
