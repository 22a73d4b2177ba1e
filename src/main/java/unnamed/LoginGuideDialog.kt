package unnamed

import com.vallenix.android.app.ui.dialog.DialogManager
import com.vallenix.android.common.activity.FbActivity
import com.vallenix.android.question.common.ExerciseLoginGuideHelper

/**
 * The login guide (ExerciseLoginGuideHelper's dialog) with one action: what its login button
 * does.
 */
class LoginGuideDialog(activity: FbActivity, manager: DialogManager, onLogin: Runnable) :
    ExerciseLoginGuideHelper.LoginGuideDialog(activity, manager, ExerciseLoginGuideHelper.LoginGuideListener { onLogin.run() })
