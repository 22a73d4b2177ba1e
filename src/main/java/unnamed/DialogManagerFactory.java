/*
 * A Dagger factory that asks the module's activity for its dialog manager on every get, keeping
 * nothing of its own; create and the constructor build the same thing.
 */
package unnamed;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.vallenix.android.app.ui.dialog.DialogManager;

/** The dialog manager of the exercise graph's activity. */
public final class DialogManagerFactory implements Factory<DialogManager> {
    private final FbAndroidModule module;

    public DialogManagerFactory(FbAndroidModule module) {
        this.module = module;
    }

    public static DialogManagerFactory create(FbAndroidModule module) {
        return new DialogManagerFactory(module);
    }

    @Override
    public DialogManager get() {
        return module.activity.getDialogManager();
    }
}
