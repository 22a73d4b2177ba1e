package unnamed;

import android.app.Dialog;

import com.vallenix.android.app.ui.dialog.BaseDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

/** Keeps one dialog of a kind showing in a reference: the shown one is reused, else a new one shows. */
public final class DialogFactory {

    private DialogFactory() {
    }

    public static Dialog getOrCreate(AtomicReference<Dialog> dialogRef, Class<? extends Dialog> type,
            Function<BaseDialog.DialogParams, Dialog> creator) {
        Dialog current = dialogRef.get();
        if (type.isInstance(current) && current.isShowing()) {
            return current;
        }
        AtomicReference<Dialog> created = new AtomicReference<>();
        Dialog dialog = creator.apply(new BaseDialog.DialogParams() {
            @Override
            public void onDismiss() {
                // A dismissed dialog leaves the reference, unless another took its place.
                dialogRef.compareAndSet(created.get(), null);
            }
        });
        created.set(dialog);
        dialogRef.set(dialog);
        dialog.show();
        return dialog;
    }
}
