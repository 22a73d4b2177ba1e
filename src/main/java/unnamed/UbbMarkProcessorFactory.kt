package unnamed

import com.vallenix.android.question.common.view.UbbMarkProcessor

/** Makes the mark processor of one text of a question, its marks kept under the key. */
interface UbbMarkProcessorFactory {
    fun create(questionId: Long, key: String): UbbMarkProcessor
}
