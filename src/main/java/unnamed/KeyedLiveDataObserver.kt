/*
 * Relays each LiveData change to a callback together with the current key, and observeSource moves
 * this one observer between sources.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal open class KeyedLiveDataObserver<T, ID>(
	private val callback: (id: ID, data: T) -> Unit,
	private var targetId: ID,
	private var target: LiveData<T>? = null
) : Observer<T>{

	override fun onChanged(t: T) {
		callback(targetId, t)
	}


	fun observeSource(target: LiveData<T>?, targetId: ID, lifecycleOwner: LifecycleOwner) {
		// Detach from the old source first so it stops calling back.
		this.target?.removeObserver(this)
		this.target = target
		this.targetId = targetId
		target?.observe(lifecycleOwner, this)
	}
}
