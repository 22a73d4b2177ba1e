package unnamed

import com.vallenix.android.question.common.view.UbbMarkProcessor
import com.vallenix.android.ubb.UbbView

object UbbHelper {
    /** Shows a rich text in the view, its images loaded and opened by the handler given (else the view's), with the user's marks when a processor is given. */
    @JvmStatic
    fun render(view: UbbView, ubb: String?, imageHandler: UbbView.ImageHandler?, processor: UbbMarkProcessor?) {
        if (imageHandler != null) {
            view.imageHandler = imageHandler
        }
        view.setUbb(ubb)
        if (processor != null) {
            view.text = processor.process(view.text)
        }
    }
}
