package unnamed

import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.base.activity.BaseActivity

/** The course exercise screen's controller: what it acts with (no action is asked of it yet). */
class ExerciseControllerImpl(
    val baseActivity: BaseActivity,
    val dialogManager: DialogManager,
    val exerciseFinisher: ExerciseFinisher,
    val exerciseListener: ExerciseListener,
) : ExerciseController
