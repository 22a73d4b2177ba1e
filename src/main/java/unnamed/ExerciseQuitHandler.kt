/*
 * Decides whether a quit request during an exercise is taken over by a confirmation dialog.
 * confirmQuit checks timerParam.forbiddenQuit first, then the sheet types 2 and 177. Each matching
 * case shows a ConfirmDialog and returns true; otherwise it returns false. In the forbidden case,
 * confirming runs the caller's submitAction through SubmitDialogListener. In both sheet-type
 * cases, confirming calls exerciseFinisher.finish(0,0).
 */
package unnamed

import com.vallenix.android.app.ui.dialog.ConfirmDialog
import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity
import com.vallenix.android.business.question.data.Sheet
import com.vallenix.android.exercise.timer.TimerParam

class ExerciseQuitHandler(val sheet: Sheet,
                          val timerParam: TimerParam,
                          val exerciseFinisher: ExerciseFinisher,
                          val baseActivity: BaseActivity,
                          val dialogManager: DialogManager) {


    fun confirmQuit(submitAction: ConfirmCallback<Unit>) : Boolean{
        // This check comes first, so it wins over the sheet-type branches: a type-2 sheet with
        // forbiddenQuit set gets the submit dialog, not the save-and-leave one.
        if (timerParam.forbiddenQuit){
            ConfirmDialog.Builder(baseActivity)
                .dialogManager(dialogManager)
                .message("答题过程中不可中途退出，否则将自动收卷")
                .positiveButton("确认退出")
                .setNegativeText("继续做题")
                .listener(SubmitDialogListener(submitAction))
                .build().show()
            // True only means a dialog was shown. Nothing finishes until the user confirms; the
            // negative button just dismisses the dialog.
            return true
        }

        // Sheet types whose progress is kept when quitting
        if (sheet.type == 2){
            ConfirmDialog.Builder(baseActivity)
                .dialogManager(dialogManager)
                .message("确定要退出练习？退出后未完成的练习会保存在练习历史中")
                .listener(object : ConfirmDialog.DialogListener {
                    override fun onConfirm() {
                        // Same finish call as the type-177 branch; only the message text differs
                        // between the two cases.
                        exerciseFinisher.finish(0,0)
                    }})
                .build().show()
            return true
        }
        if (sheet.type == 177){
            ConfirmDialog.Builder(baseActivity)
                .dialogManager(dialogManager)
                .message("确定要退出练习？返回后答案将会保存，之后可继续作答。")
                .listener(object : ConfirmDialog.DialogListener {
                    override fun onConfirm() {
                        exerciseFinisher.finish(0,0)
                    }})
                .build().show()
            return true
        }
        // No dialog applies to this sheet, so the caller gets false and handles the quit itself.
        return false;
    }


}
