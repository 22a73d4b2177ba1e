/*
 * Adds fixed pixel spacing and insets around items, wrapping each value in an IntegerSupplier for
 * BaseSpacingItemDecoration, which does the offset work. The nested Builder gathers the six values
 * through chainable setters that all start at zero, and build() passes them to the primary
 * constructor. That constructor takes vertical space before horizontal space, so positional calls
 * must follow that order.
 */
package unnamed

import androidx.annotation.Px

/**
 * <p>
 * 给item添加内间距。
 * <p>
 *
 */
open class SpacingItemDecoration(
        @Px verticalSpace: Int,
        @Px horizontalSpace: Int,
        @Px leftInset: Int,
        @Px topInset: Int,
        @Px rightInset: Int,
        @Px bottomInset: Int
) : BaseSpacingItemDecoration(IntegerSupplier(verticalSpace),
        IntegerSupplier(horizontalSpace),
        IntegerSupplier(leftInset),
        IntegerSupplier(topInset),
        IntegerSupplier(rightInset),
        IntegerSupplier(bottomInset)
) {
    /** For a grid whose subclass sets the offsets itself: no spacing of its own. */
    constructor(context: android.content.Context) : this(0, 0, 0, 0, 0, 0)

    /** Tells whether an item index is in the grid's second half. */
    var secondHalfChecker: ((Int) -> Boolean)? = null

    /**
     * Every with-method changes this builder and returns it, and values that are never set stay 0.
     */
    class Builder {

        @Px
        var horizontalSpace = 0
        @Px
        var verticalSpace = 0
        @Px
        var leftInset = 0
        @Px
        var topInset = 0
        @Px
        var rightInset = 0
        @Px
        var bottomInset = 0

        fun withHorizontalSpace(@Px value: Int): Builder {
            horizontalSpace = value
            return this
        }

        fun withVerticalSpace(@Px value: Int): Builder {
            verticalSpace = value
            return this
        }

        /**
         * Chains the single-inset setters in left, top, right, bottom order.
         */
        fun withInsets(@Px left: Int, @Px top: Int, @Px right: Int, @Px bottom: Int): Builder {
            return withLeftInset(left).withTopInset(top).withRightInset(right).withBottomInset(bottom)
        }

        /**
         * Symmetric shortcut: withHorizontalVertical(8, 4) gives left = right = 8 and top = bottom
         * = 4.
         */
        fun withHorizontalVertical(@Px leftRight: Int, @Px topBottom: Int): Builder {
            return withInsets(leftRight, topBottom, leftRight, topBottom)
        }

        fun withLeftInset(@Px value: Int): Builder {
            leftInset = value
            return this
        }

        fun withTopInset(@Px value: Int): Builder {
            topInset = value
            return this
        }

        fun withRightInset(@Px value: Int): Builder {
            rightInset = value
            return this
        }

        fun withBottomInset(@Px value: Int): Builder {
            bottomInset = value
            return this
        }

        /**
         * Each call makes a new decoration from the current fields, so the builder can be changed
         * and reused afterwards.
         */
        fun build(): SpacingItemDecoration {
            return SpacingItemDecoration(
                    verticalSpace,
                    horizontalSpace,
                    leftInset,
                    topInset,
                    rightInset,
                    bottomInset
            )
        }
    }
}
