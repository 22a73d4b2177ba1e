/*
 * Collection helpers built on the standard library's internal ListBuilder, which the suppressed
 * visibility checks make reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import java.util.Arrays
import java.util.Collections

import kotlin.collections.builders.ListBuilder

fun <E> build(builder: MutableList<E>): List<E> = (builder as ListBuilder<E>).build()

/**
 * Reuses the array only for varargs that are already Object[]; any other array is copied into a
 * new Object[] of the same size.
 */
fun <T> Array<out T>.toObjectArray(isVarargs: Boolean): Array<Any?> =
    if (isVarargs && javaClass == Array<Any?>::class.java) this as Array<Any?> else Arrays.copyOf(this, size, Array<Any?>::class.java)

fun <E> MutableList(): List<E> = ListBuilder()

fun <E> MutableList(capacity: Int): List<E> = ListBuilder<E>(capacity)

fun <T> singletonList(element: T): List<T> = Collections.singletonList(element)
