package unnamed

import androidx.annotation.Px

/**
 * Spaces the items of a grid: [verticalSpace] between rows, [horizontalSpace] between columns,
 * with no outer insets. The columns come from the list's GridLayoutManager.
 */
class GridSpacingItemDecoration(
    val spanCount: Int,
    @Px verticalSpace: Int,
    @Px horizontalSpace: Int
) : BaseSpacingItemDecoration(
    IntegerSupplier(verticalSpace), IntegerSupplier(horizontalSpace),
    IntegerSupplier(0), IntegerSupplier(0), IntegerSupplier(0), IntegerSupplier(0)
)
