/*
 * A dialog offering album, camera and cancel, each reported to the Listener. The two choice
 * buttons call dismiss and then the listener. The cancel button instead calls cancel, the path to
 * which the DialogParams onCancel hook passed to BaseDialog is tied, and that hook forwards to
 * onChooserCancelled.
 */
package unnamed;

import android.os.Bundle;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.kefu.databinding.KefuUdeskChoosePhotoDialogBinding;

/**
 * Asks where a file for the customer-service page comes from: the album or the camera. Cancel, a
 * tap outside or back tells the listener that nothing was chosen.
 */
public class ChooserDialog extends BaseDialog {

    public interface Listener {
        void onAlbumSelected();

        void onCameraSelected();

        void onChooserCancelled();
    }

    private final Listener listener;

    public ChooserDialog(FbActivity activity, Listener listener) {
        // The anonymous DialogParams uses the listener parameter, not the field, because the field
        // is still unassigned while the super constructor runs.
        super(activity, activity.getDialogManager(), new DialogParams() {
            @Override
            public void onCancel() {
                listener.onChooserCancelled();
            }
        });
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KefuUdeskChoosePhotoDialogBinding binding = KefuUdeskChoosePhotoDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupDialog(this);
        // dismiss runs first, so the dialog is closed before the listener opens the album or the
        // camera.
        binding.chooseFileBg.setOnClickListener(v -> {
            dismiss();
            listener.onAlbumSelected();
        });
        binding.openCameraBg.setOnClickListener(v -> {
            dismiss();
            listener.onCameraSelected();
        });
        binding.cancel.setOnClickListener(v -> cancel());
    }
}
