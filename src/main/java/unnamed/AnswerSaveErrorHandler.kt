/*
 * Handles a failed answer save by its status code. A 409 shows a confirm dialog whose button opens
 * the report and finishes the exercise. A 423 collects the locally held answers for each question
 * id, posts them as JSON through lockerProvider, and chains that lock response into
 * fetchUserAnswers. The chained stream goes to conflictHandler. Any other code shows a toast and
 * is passed to BaseObserver's generic error handling.
 */
package unnamed

import io.reactivex.Observable

import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.UserAnswer
import com.vallenix.android.exercise.sujective.ConflictHandler
import com.vallenix.android.retrofit.exception.ApiRspContentException
import com.vallenix.android.retrofit.observer.BaseObserver
import java.util.LinkedList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.HttpException
import retrofit2.Response

class AnswerSaveErrorHandler(
    private val answerSyncer: AnswerSyncer,
    private val conflictHandler: ConflictHandler,
    private val questionIds: List<Long>,
    private val openReport: OpenReport,
    private val finisher: ExerciseFinisher,
    private val baseActivity: BaseActivity,
    private val lockerProvider: (RequestBody) -> Observable<Response<Boolean>>,
    private val fetchUserAnswers: Observable<Collection<UserAnswer>>)
    : SaveErrorHandler {
    override fun onSaveFailed(code: Int, error: Throwable?, userAnswerState: UserAnswerState) {
        when (code) {
            409 -> {
                ConfirmDialog.Builder(baseActivity)
                    .dialogManager(baseActivity.getDialogManager())
                    .message("你已经在其他端完成练习")
                    .positiveButton("查看报告")
                    .listener(object : ConfirmDialog.DialogListener {
                        // The report is opened and the exercise finished only from this confirm
                        // callback.
                        override fun onConfirm() {
                            openReport.open(baseActivity)
                            finisher.finish(-1, -1)
                        }
                    })
                    .build()
                    .show()
            }
            423 -> {
                // The locked-case path does not toast; the conflict handler takes over the whole
                // recovery.
                lockAndSaveAnswers(userAnswerState)
            }
            else -> {
                // This covers every code other than 409 and 423, including whatever value callers
                // pass when there is no HTTP status.
                BaseObserver.toastError(code, error, "保存答案失败")
                BaseObserver.handleError(code, error)
            }
        }
    }

    private fun lockAndSaveAnswers(userAnswerState: UserAnswerState) {
        val userAnswers = LinkedList<UserAnswer>()
        for (id in questionIds) {
            // Questions with no answer found are skipped, so the list can be shorter than
            // questionIds or empty. The second argument is passed through as given.
            val answer = answerSyncer.findAnswer(id, 2)
            if (answer != null) {
                userAnswers.add(answer)
            }
        }
        val answersJson = RequestBody.create("application/json; charset=UTF-8".toMediaTypeOrNull(), JsonUtils.toJson(userAnswers))
        val lock = lockerProvider.invoke(answersJson)
            .flatMap(lockCheck@{
                // A non-200 reply is rethrown as HttpException, so it reaches the conflict handler
                // as a stream error rather than as a value.
                if (it.code() != 200) {
                    throw HttpException(it)
                } else {
                    // body() can be null. Comparing with true treats a null body the same as
                    // false, so the lock fails with ApiRspContentException.
                    if (it.body() == true) {
                        return@lockCheck fetchUserAnswers
                    } else {
                        throw ApiRspContentException(0, "require exercise lock fail")
                    }
                }
            })
        // Only after a successful lock does the stream switch to fetchUserAnswers, so the handler
        // sees the server's answers or one of the two errors above.
        conflictHandler.handle(lock, userAnswerState)
    }
}
