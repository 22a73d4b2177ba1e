/*
 * Lets the user write or change a note's text in a dialog whose field starts with the current
 * text. Cancel cancels the dialog. Save sends the text to the view model and dismisses right away
 * without waiting for the request. A note with a positive id is updated through updateNote, and
 * that result is not used. Any other note is added through addNote, whose emitted Note goes to the
 * OnNoteSavedListener kept by BaseDialog. Errors from either request are only printed.
 */
package com.vallenix.android.ebook.note;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.ebook.R;
import com.vallenix.android.epub.Note;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.schedulers.Schedulers;
import unnamed.EbookViewModel;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.StringUtils;
import unnamed.ViewHelper;

public class EditNoteDialog extends BaseDialog {

    public EbookViewModel viewModel;
    public Note note;

    public EditNoteDialog(Context context, DialogManager dialogManager,
            EbookViewModel viewModel, Note note,
            OnNoteSavedListener listener) {
        super(context, dialogManager, listener);
        this.viewModel = viewModel;
        this.note = note;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View fragment = LayoutInflater.from(getContext())
                .inflate(R.layout.ebook_note_edit_fragment, null);
        setContentView(fragment);

        EditText editText = fragment.findViewById(R.id.note_input_edit);
        // The prefilled text keeps the cursor at its end, for example position 3 for "abc". The
        // guard skips setSelection when the note text is empty.
        editText.setText(note.note);
        if (StringUtils.isNotEmpty(note.note)) {
            editText.setSelection(note.note.length());
        }

        // Unlike DetailDialog, a tap on the mask only records the click and leaves the dialog
        // open.
        new ViewHelper(fragment)
                .setOnClickListener(R.id.note_input_mask, EditNoteDialog::onMaskAreaClick)
                .setOnClickListener(R.id.note_edit_area, EditNoteDialog::onEditAreaClick)
                .setOnClickListener(R.id.note_edit_cancel, this::onCancelClick)
                .setOnClickListener(R.id.note_edit_save, (View view) -> onSaveClick(editText, view));
    }

    @SensorsDataInstrumented
    public static void onMaskAreaClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void onEditAreaClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs on the main thread through observeOn. The listener may be null, as it is when
     * DetailDialog opens this dialog.
     */
    private void onSaved(Note note) throws Exception {
        if (dialogParams != null) {
            ((OnNoteSavedListener) dialogParams).onNoteSaved(note);
        }
    }

    public static void onSaveSuccess(BaseRsp rsp) throws Exception {

    }

    @SensorsDataInstrumented
    private void onCancelClick(View view) {
        // cancel() runs any cancel listener and then dismisses.
        cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // An existing note is updated, otherwise a new one is added
    @SensorsDataInstrumented
    private void onSaveClick(EditText editText, View view) {
        // A positive id marks a note that already exists; zero or below means a new one.
        if (note.id > 0) {
            viewModel.updateNote(note.bookId, note.id, editText.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EditNoteDialog::onSaveSuccess, Throwable::printStackTrace);
        } else {
            // The new note keeps the position fields already stored on the note: href index, start
            // offset, book progress and referenced text.
            viewModel.addNote(1, note.bookId, note.hrefIndex, note.startInHref,
                    note.progressInBook, note.referenceContent, editText.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onSaved, Throwable::printStackTrace);
        }

        // Dismissal happens right after subscribing, so the callbacks may arrive after the dialog
        // is gone; onSaved only touches dialogParams.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Extends BaseDialog.DialogParams so the listener can be stored by BaseDialog and cast back in
     * onSaved.
     */
    public interface OnNoteSavedListener extends BaseDialog.DialogParams {

        public void onNoteSaved(Note note);
    }
}
