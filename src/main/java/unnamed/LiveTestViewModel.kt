/*
 * Holds the state of a live device test: two failure message texts, a virtual background switch, a
 * counter starting at 0 and the current LiveEngine; Factory builds it from those three constructor
 * values.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.vallenix.android.truman.engine.LiveEngine

class LiveTestViewModel(
    val cameraTestFailedMsg: String,
    val microphoneTestFailedMsg: String,
    val virtualBackgroundEnable: Boolean,
) : ViewModel() {
    val testCounter = MutableLiveData<Int>()
    val engineData = MutableLiveData<LiveEngine>()

    init {
        testCounter.value = 0
    }

    fun incrementCounter() {
        // Does nothing if the counter holds no value; postValue lets this be called off the main
        // thread.
        val counter = testCounter.value ?: return
        testCounter.postValue(counter + 1)
    }

    fun releaseEngine() {
        engineData.value?.release()
    }

    class Factory(
        private val cameraTestFailedMsg: String,
        private val microphoneTestFailedMsg: String,
        private val virtualBackgroundEnable: Boolean,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LiveTestViewModel(
                cameraTestFailedMsg,
                microphoneTestFailedMsg,
                virtualBackgroundEnable
            ) as T
        }
    }
}
