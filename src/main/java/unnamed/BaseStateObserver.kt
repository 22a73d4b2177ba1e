package unnamed

import androidx.lifecycle.LiveData

/**
 * A pair of counters that a screen shows (a value and its total): update() sets them quietly and
 * refresh() hands them to the observers of stateData().
 */
open class BaseStateObserver {
    var value = 0L
        private set
    var total = 0L
        private set
    private val state = ObservableValue<Pair<Long, Long>>()

    fun stateData(): LiveData<Pair<Long, Long>> = state

    fun update(value: Long, total: Long) {
        this.value = value
        this.total = total
    }

    fun refresh() {
        state.setValue(value to total)
    }
}
