package unnamed;

import android.app.Dialog;

import com.vallenix.android.app.ui.dialog.ConfirmDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.ketangexercise.data.KeTangExercise;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Before a group exercise opens, tells the student which study group they answer for; the
 * exercise opens from the dialog. The dialog is kept in dialogRef so the room can close it.
 */
public final class LiveGroupNavigator {

    public static void showLiveGroupDialog(FbActivity activity, KeTangExercise exercise, Runnable openExercise,
            AtomicReference<Dialog> dialogRef) {
        Dialog previous = dialogRef.get();
        if (previous != null && previous.isShowing()) {
            previous.dismiss();
        }
        ConfirmDialog dialog = new ConfirmDialog.Builder(activity).setDialogManager(activity.getDialogManager())
                .setTitle("小组练习")
                .setMessage(String.format("你所在的小组：%s", exercise.getLiveGroup().getTitle()))
                .setNegativeText(null)
                .setPositiveText("开始练习")
                .setListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onPositiveClick() {
                        openExercise.run();
                    }
                })
                .build();
        dialogRef.set(dialog);
        dialog.show();
    }
}
