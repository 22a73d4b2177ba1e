/*
 * Pairs a suspending preparation step with a plain, non-suspending release call.
 */
package unnamed

/**
 *  代表一个可以挂起式准备的资源
 */
interface SuspendableResource {

    suspend fun prepare()

    fun release()

}
