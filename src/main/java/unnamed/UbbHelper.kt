package unnamed

import com.vallenix.android.question.common.view.UbbMarkProcessor
import com.vallenix.android.ubb.UbbView

object UbbHelper {
    /** Shows a rich text in the view, with the user's marks when a processor is given. */
    @JvmStatic
    fun render(view: UbbView, ubb: String?, imageHandler: UbbView.ImageHandler?, processor: UbbMarkProcessor?) {
        view.setUbb(ubb)
        if (processor != null) {
            view.text = processor.process(view.text)
        }
    }
}
