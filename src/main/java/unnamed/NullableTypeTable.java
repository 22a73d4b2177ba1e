/*
 * Wraps a protobuf type table and exposes its types by index, marking every type from the table's
 * first-nullable position onward as nullable.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

public final class NullableTypeTable {
   @NotNull
   public final List<ProtoBuf.Type> types;

   @NotNull
   public final ProtoBuf.Type getType(int index) {
      return this.types.get(index);
   }

   /**
    * Without a first-nullable value the original list is kept as it is; otherwise a copy is built
    * in order. Example: four types with firstNullable 2 leave indexes 0 and 1 unchanged and
    * rebuild 2 and 3 with the nullable flag set.
    */
   public NullableTypeTable(@NotNull ProtoBuf.TypeTable typeTable) {
      Intrinsics.checkNotNullParameter(typeTable, "typeTable");
      List originalTypes = typeTable.getTypeList();
      if (typeTable.hasFirstNullable()) {
         int firstNullable = typeTable.getFirstNullable();
         Iterable typeList = typeTable.getTypeList();
         Intrinsics.checkNotNullExpressionValue(typeList, "typeTable.typeList");
         ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeList, 10));
         int index = 0;

         for (Object item : typeList) {
            int i = index++;
            // Guards against the running index wrapping past Integer.MAX_VALUE.
            if (i < 0) {
               CollectionsKt.throwIndexOverflow();
            }

            ProtoBuf.Type type = (ProtoBuf.Type) item;
            // types from firstNullable on are marked nullable
            if (i >= firstNullable) {
               type = type.toBuilder().setNullable(true).build();
            }
            destination.add(type);
         }

         originalTypes = destination;
      }

      Intrinsics.checkNotNullExpressionValue(originalTypes, "run {\n        val origin\u2026 else originalTypes\n    }");
      this.types = originalTypes;
   }
}
