/*
 * Intersects a list of Kotlin types into one type. An empty list throws, a single type is handled
 * on its own, and longer lists are reduced to simple parts while error and flexible members are
 * flagged. Errors produce an error type and all-simple lists are intersected directly. Lists with
 * flexible members are intersected twice, once over the simple parts and once over the upper
 * bounds, and the two results are combined.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory;
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;

public final class TypeIntersectionKt {
   @NotNull
   public static final UnwrappedType intersectTypes(@NotNull List<? extends UnwrappedType> types) {
      Intrinsics.f(types, "types");
      switch (types.size()) {
      case 0:
         throw new IllegalStateException("Expected some types".toString());
      case 1:
         return CollectionsKt___CollectionsKt.s0(types);
      default:
         boolean hasFlexibleType = false;
         boolean hasErrorTypes = false;
         List singleSimpleTypes = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(types, 10));

         // Each type must be simple or flexible, and anything else throws. A dynamic flexible type
         // is returned at once, so error types anywhere in the list go unreported.
         for (UnwrappedType type : types) {
            hasErrorTypes = hasErrorTypes || TypeErrorChecks.isError(type);
            SimpleType simpleType;
            if (type instanceof SimpleType) {
               simpleType = (SimpleType) type;
            } else {
               if (!(type instanceof FlexibleType)) {
                  throw new NoWhenBranchMatchedException();
               }

               if (DynamicTypeChecks.isDynamic(type)) {
                  return type;
               }

               simpleType = ((FlexibleType) type).R0();
               hasFlexibleType = true;
            }

            singleSimpleTypes.add(simpleType);
         }

         if (hasErrorTypes) {
            return ErrorTypeFactory.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString());
         }

         if (!hasFlexibleType) {
            return TypeIntersector.a.c(singleSimpleTypes);
         }

         // flexible types: intersect the lower and the upper bounds separately
         List upperBounds = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(types, 10));
         // Upper bounds are taken for every member, simple ones included, so both lists keep the
         // input's order and length.
         for (UnwrappedType type : types) {
            upperBounds.add(FlexibleBounds.upperBound(type));
         }

         TypeIntersector intersector = TypeIntersector.a;
         return KotlinTypeFactory.d(intersector.c(singleSimpleTypes), intersector.c(upperBounds));
      }
   }
}
