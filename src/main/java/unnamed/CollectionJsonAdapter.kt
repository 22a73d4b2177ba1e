/*
 * Converts JSON arrays to and from Java collections, one element at a time, through a Moshi
 * adapter for the element type. FACTORY matches unannotated ArrayList, LinkedList, HashSet and
 * LinkedHashSet types and fetches the element adapter from the Moshi instance. It then picks a
 * subclass whose newCollection decides which concrete collection gets filled. Every adapter
 * FACTORY returns is wrapped with nullSafe, so JSON null maps to a null collection.
 */
package unnamed

import com.squareup.moshi.Types

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.LinkedList

abstract class CollectionJsonAdapter<C : MutableCollection<T>, T>(
    val elementAdapter: JsonAdapter<T>
) : JsonAdapter<C>() {
    abstract fun newCollection(): C

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): C? {
        // A fresh collection is made on each call, so results from separate reads never share
        // state.
        val result = newCollection()
        reader.beginArray()
        while (reader.hasNext()) {
            // Elements are decoded in array order and the cast is unchecked, so a null element is
            // added as null; for a set, a repeated value is kept only once, at its first position.
            @Suppress("UNCHECKED_CAST")
            result.add(elementAdapter.fromJson(reader) as T)
        }
        reader.endArray()
        return result
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: C?) {
        writer.beginArray()
        // Through FACTORY the nullSafe wrapper writes JSON null itself, so value is non-null here.
        for (element in value!!) {
            elementAdapter.toJson(writer, element)
        }
        writer.endArray()
    }

    /**
     * For an element adapter that prints as X, this yields "X.collection()".
     */
    override fun toString(): String = "$elementAdapter.collection()"

    private class ArrayListAdapter<T>(
        elementAdapter: JsonAdapter<T>
    ) : CollectionJsonAdapter<MutableCollection<T>, T>(elementAdapter) {
        public override fun newCollection(): MutableCollection<T> = ArrayList()
    }

    private class SetAdapter<T>(
        elementAdapter: JsonAdapter<T>
    ) : CollectionJsonAdapter<MutableSet<T>, T>(elementAdapter) {
        /**
         * LinkedHashSet keeps the JSON order and, being a HashSet, also fits fields declared as
         * HashSet.
         */
        public override fun newCollection(): MutableSet<T> = LinkedHashSet()
    }

    private class QueueAdapter<T>(
        elementAdapter: JsonAdapter<T>
    ) : CollectionJsonAdapter<MutableCollection<T>, T>(elementAdapter) {
        public override fun newCollection(): MutableCollection<T> = LinkedList()
    }

    companion object {
        // Handles ArrayList, LinkedList, HashSet and LinkedHashSet types that carry no annotations.
        val FACTORY: JsonAdapter.Factory = JsonAdapter.Factory { type, annotations, moshi ->
            val rawType = Types.getRawType(type)
            // Any annotated type or any other raw type yields null, which lets Moshi try its next
            // factory.
            when {
                annotations.isEmpty() && rawType == java.util.ArrayList::class.java -> arrayListFactory<Any>(type, moshi).nullSafe()
                annotations.isEmpty() && rawType == java.util.LinkedList::class.java -> queueFactory<Any?>(type, moshi).nullSafe()
                annotations.isEmpty() && (rawType == java.util.HashSet::class.java || rawType == java.util.LinkedHashSet::class.java) -> setFactory<Any?>(type, moshi).nullSafe()
                else -> null
            }
        }

        /**
         * The element type comes from the collection's type argument, so ArrayList<String> gives a
         * String adapter.
         */
        private fun <T> arrayListFactory(type: Type, moshi: Moshi): JsonAdapter<MutableCollection<T>> =
            ArrayListAdapter<T>(moshi.adapter<T>(Types.collectionElementType(type, MutableCollection::class.java)))

        private fun <T> setFactory(type: Type, moshi: Moshi): JsonAdapter<MutableSet<T>> =
            SetAdapter<T>(moshi.adapter<T>(Types.collectionElementType(type, MutableCollection::class.java)))

        private fun <T> queueFactory(type: Type, moshi: Moshi): JsonAdapter<MutableCollection<T>> =
            QueueAdapter<T>(moshi.adapter<T>(Types.collectionElementType(type, MutableCollection::class.java)))
    }
}
