/*
 * Adds a download item to the exercise bar that opens a PDF for the current exercise. The item is
 * shown only when the exercise options have manual submit set. openPdf picks how the PdfInfo is
 * built from the sheet type and paper id, and every route ends in PdfUtils.open with the same
 * activity.
 */
package unnamed

import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Exercise
import com.vallenix.android.gwy.question.R
import com.vallenix.android.gwy.question.exercise.ExerciseHelper
import com.vallenix.android.question.common.pdf.PdfInfo
import com.vallenix.android.question.common.pdf.PdfUtils
import com.vallenix.android.question.common.view.ExerciseBar

open class ExercisePdfOpener(val tiCourse: String, val exercise: Exercise,
                             val exerciseFeatures: ExerciseOptions, val baseActivity: BaseActivity) {
    open fun bindBar(exerciseBar: ExerciseBar) {
        exerciseBar.setItemVisible(R.id.question_bar_download, exerciseFeatures.isManualSubmit).setItemClickListener(R.id.question_bar_download) {
            openPdf()
        }
    }

    private fun onPdfReady(pdfInfo: PdfInfo) {
        PdfUtils.open(baseActivity, pdfInfo)
    }

    fun openPdf() {
        // Sheet type 3 resolves its PDF through the helper; other types build it from the paper or exercise id
        when {
            // The PDF opens only when the helper calls back with its PdfInfo.
            exercise.sheet.type == 3 -> ExerciseHelper.downloadPdf(baseActivity, tiCourse, exercise) { pdfInfo ->
                onPdfReady(pdfInfo)
            }
            // Type 163 always uses the exercise id, even when the sheet has a positive paper id.
            exercise.sheet.type == 163 -> PdfUtils.open(baseActivity, PdfInfo.Builder.ofExercise(tiCourse, exercise.id, exercise.sheet.name).build())
            else -> {
                // A paper id of 0 or below counts as no paper, so the exercise id is used instead.
                val pdfInfo: PdfInfo = if (exercise.sheet.paperId > 0) PdfInfo.Builder.ofPaper(tiCourse, exercise.sheet.paperId, exercise.sheet.name).build() else PdfInfo.Builder.ofExercise(tiCourse, exercise.id, exercise.sheet.name).build()
                PdfUtils.open(baseActivity, pdfInfo)
            }
        }
    }
}
