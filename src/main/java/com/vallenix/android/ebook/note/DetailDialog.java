/*
 * Shows one note's text in a dialog with edit and delete actions. Edit closes this dialog and
 * opens EditNoteDialog on the same note with no save listener. Delete shows a progress dialog,
 * calls the view model's deleteNote on the IO scheduler and handles the result on the main thread.
 * On success the OnNoteDeletedListener given to the constructor, stored by BaseDialog as
 * dialogParams, receives the note and the dialog closes. A failure, including a false result,
 * hides the progress and shows a toast.
 */
package com.vallenix.android.ebook.note;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.ebook.R;
import com.vallenix.android.epub.Note;
import com.vallenix.android.network.exception.ApiException;
import com.vallenix.android.retrofit.observer.ApiObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.schedulers.Schedulers;
import unnamed.ActivityFinder;
import unnamed.EbookViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ViewHelper;

public class DetailDialog extends BaseDialog {

    public Note note;
    public EbookViewModel viewModel;

    public DetailDialog(Context context, DialogManager dialogManager,
            EbookViewModel viewModel, Note note,
            OnNoteDeletedListener listener) {
        // The listener is stored by BaseDialog and read back later as dialogParams, cast to
        // OnNoteDeletedListener.
        super(context, dialogManager, listener);
        this.viewModel = viewModel;
        this.note = note;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View fragment = LayoutInflater.from(getContext())
                .inflate(R.layout.ebook_note_detail_fragment, null);
        setContentView(fragment);

        ((TextView) fragment.findViewById(R.id.note_detail)).setText(note.note);

        // A tap on the mask closes the dialog. The content area has a track-only listener, which
        // makes it consume taps on itself.
        new ViewHelper(fragment)
                .setOnClickListener(R.id.note_detail_mask, this::onMaskClick)
                .setOnClickListener(R.id.note_detail_area, DetailDialog::onAreaClick)
                .setOnClickListener(R.id.note_detail_edit, this::onEditClick)
                .setOnClickListener(R.id.note_detail_delete, this::onDeleteClick);
    }

    @SensorsDataInstrumented
    private void onMaskClick(View view) {
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onAreaClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onEditClick(View view) {
        dismiss();
        // The activity is found from this dialog. The null listener means a save made from here
        // notifies nobody.
        new EditNoteDialog(ActivityFinder.fromDialog(this), dialogManager, viewModel, note,
                null).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onDeleteClick(View view) {
        // The progress dialog is hidden again in both the failure and the success path.
        dialogManager.showProgress(ActivityFinder.fromDialog(this), "");
        viewModel.deleteNote(viewModel.getUserId(), note.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<Boolean>() {
                    @Override
                    public void onFailed(ApiException e) {
                        super.onFailed(e);
                        DetailDialog.this.dialogManager.dismiss();
                        // The toast tells the user the deletion failed and to try again later.
                        ToastUtils.showShort("删除失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // A false result goes through onFailed, so the progress and the toast are
                        // handled in one place.
                        if (!aBoolean) {
                            onFailed(new ApiException());
                            return;
                        }

                        DetailDialog.this.dialogManager.dismiss();
                        // The listener is optional; without one the dialog simply closes.
                        if (DetailDialog.this.dialogParams != null) {
                            ((OnNoteDeletedListener) DetailDialog.this.dialogParams)
                                    .onNoteDeleted(note);
                        }
                        DetailDialog.this.dismiss();
                    }
                });
        // Tracking runs at once, before the delete request completes.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Extends BaseDialog.DialogParams so the listener can be handed to BaseDialog's constructor
     * and kept there.
     */
    public interface OnNoteDeletedListener extends BaseDialog.DialogParams {
        public void onNoteDeleted(Note note);
    }
}
