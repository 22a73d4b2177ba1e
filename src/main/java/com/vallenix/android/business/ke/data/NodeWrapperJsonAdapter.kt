/*
 * Reads a JSON object into NodeWrapper<T> for one concrete T, using an adapter for T, a list
 * adapter for children that recurses into NodeWrapper<T>, and an Int adapter for total. As in
 * MarkJsonAdapter, a three-bit mask records which names appeared. A full set calls the constructor
 * directly; otherwise a cached reflective defaults constructor fills the gaps. Writing throws.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.lang.reflect.Type
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Types

class NodeWrapperJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<NodeWrapper<T>>() {
    /**
     * Moshi supplies the type arguments of the requested NodeWrapper type, and exactly one, for T,
     * is accepted.
     */
    init {
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("node", "children", "total")
    @JvmField
    val nodeAdapter: JsonAdapter<T?> = moshi.adapter(types[0],
            emptySet(), "node")
    /**
     * Built for List<NodeWrapper<T>>, so each child is decoded by a NodeWrapper adapter for the
     * same T, which allows nesting to any depth.
     */
    @JvmField
    val childrenAdapter: JsonAdapter<List<NodeWrapper<T>>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(NodeWrapper::class.java, types[0])),
            emptySet(), "children")
    @JvmField
    val totalAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "total")

    @Volatile
    @JvmField
    var constructorRef: Constructor<NodeWrapper<T>>? = null

    /**
     * 33 is exactly the length of GeneratedJsonAdapter(NodeWrapper).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("NodeWrapper").append(')')
    }

    override fun fromJson(reader: JsonReader): NodeWrapper<T> {
        var node: T? = null
        var children: List<NodeWrapper<T>>? = null
        var total: Int = 0
        // Each property read from JSON clears its bit; set bits fall back to the default value
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null node or null children is stored and still clears its bit.
                    node = nodeAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    children = childrenAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // A null total skips the mask update, leaving the default 0.
                    total = totalAdapter.fromJson(reader) ?: continue
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        // -8 is 0xfffffff8, with bits 0 to 2 clear. For {"node":{},"children":[]} the mask ends at
        // -4, so the reflective path supplies total = 0.
        return if (mask == -8) {
            // All parameters with defaults are set, invoke the constructor directly
            NodeWrapper<T>(
                node,
                children,
                total
            )
        } else {
            // Reflection with default parameter support
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NodeWrapper<T>> = this.constructorRef ?:
            (NodeWrapper::class.java.getDeclaredConstructor(
                Object::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ) as Constructor<NodeWrapper<T>>).also { this.constructorRef = it }
            // The constructor is looked up with Object for node because T is erased, hence the
            // unchecked cast. The mask and a null marker follow the three values.
            localConstructor.newInstance(
                node,
                children,
                total,
                mask,
                null
            )
        }
    }

    // Only reading is supported by this adapter.
    override fun toJson(writer: JsonWriter, value: NodeWrapper<T>?) {
        throw UnsupportedOperationException()
    }
}
