/*
 * Builds the Main coroutine dispatcher from a factory. Because tolerateMissing is true, any
 * creation failure becomes a MissingMainDispatcher that carries the cause and the factory's hint,
 * instead of being thrown.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

// When true, a failure to create the Main dispatcher yields a placeholder dispatcher instead of throwing
@JvmField
val tolerateMissing = true

fun createErrorDispatcher(cause: Throwable? = null, errorHint: String? = null): MissingMainDispatcher {
    if (!tolerateMissing) {
        // missingMainDispatcher returns Nothing, so the rethrow below runs only with a non-null
        // cause.
        if (cause == null) missingMainDispatcher()
        throw cause
    }
    return MissingMainDispatcher(cause, errorHint)
}

fun missingMainDispatcher(): Nothing {
    throw IllegalStateException("Module with the Main dispatcher is missing. " + "Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " + "and ensure it has the same version as 'kotlinx-coroutines-core'")
}

internal fun MainDispatcherFactory.createMainDispatcher(factories: List<MainDispatcherFactory>): MainCoroutineDispatcher {
    return try {
        createDispatcher(factories)
    } catch (e: Throwable) {
        // Catches every Throwable, errors included.
        createErrorDispatcher(e, hintOnError())
    }
}
