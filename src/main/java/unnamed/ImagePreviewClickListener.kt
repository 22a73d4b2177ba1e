/*
 * Handles image taps and image loading for a UbbView. A tap opens a single-image viewer route with
 * a save action. If the exercise timer is running, it is stopped before launch and restarted when
 * the viewer returns; otherwise the result is ignored. Loading and fetching are delegated to a
 * loader built from tiCourse.
 */
package unnamed

import androidx.activity.result.ActivityResult

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.pickimage.Image
import com.vallenix.android.ubb.UbbView

class ImagePreviewClickListener(
    private val tiCourse: String,
    private val timer: ExerciseTimer,
    private val resultLauncher: ActivityLauncher,
    private val baseActivity: BaseActivity,
) : UbbView.ImageHandler {

    private val mediaSource = UbbImageLoader(tiCourse)

    override fun onImageClick(path: String?) {
        // A null path does nothing.
        path ?: return
        val image = Image().apply {
            // Only the first path extracted from the tapped value is shown.
            setPath(UbbImageLoader.extractImagePaths(path)[0] as String)
        }
        val request = RouteRequest.Builder()
            .path("/moment/images/view")
            .param("initIndex", 0)
            .param("images", singletonList(image))
            .param("action", "save")
            .requestCode(2003)
            .build()
        // Checking the timer first keeps a stopped timer stopped, because its launch ignores the
        // result.
        if (!timer.isRunning()) {
            resultLauncher.launch(baseActivity, request, Companion::onResultIgnored)
        } else {
            timer.setRunning(false)
            resultLauncher.launch(baseActivity, request) {
                handleResult(it)
            }
        }
    }

    override fun loadImage(path: String, width: Int, height: Int, callback: BitmapCallback) {
        mediaSource.loadImage(path, width, height, callback)
    }

    override fun fetchImage(path: String, width: Int, height: Int, callback: BitmapCallback) {
        mediaSource.fetchImage(path, width, height, callback)
    }

    /**
     * Restarts the timer for any result, so closing the viewer without saving also resumes it.
     */
    private fun handleResult(result: ActivityResult) {
        timer.setRunning(true)
    }


    companion object {
        private fun onResultIgnored(result: ActivityResult) {

        }
    }
}
