/*
 * Assigns the activity's eight view fields from the source view by resource id, with a type given
 * for six of them, and keeps the target.
 */
package com.vallenix.android.gwy.question.exercise.solution.note;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.vallenix.android.gwy.question.R;

import unnamed.ViewFinder;

public class EditNoteActivity_ViewBinding implements Unbinder {
    public EditNoteActivity target;

    @UiThread
    public EditNoteActivity_ViewBinding(EditNoteActivity target, View source) {
        this.target = target;
        // close and save are taken as plain Views because only click listeners are set on them.
        target.close = ViewFinder.findRequiredView(source, R.id.close, "field 'close'");
        target.save = ViewFinder.findRequiredView(source, R.id.save, "field 'save'");
        target.textInput = ViewFinder.findRequiredViewAsType(source, R.id.text_input, "field 'textInput'", EditText.class);
        target.textLength = ViewFinder.findRequiredViewAsType(source, R.id.text_length, "field 'textLength'", TextView.class);
        target.imageList = ViewFinder.findRequiredViewAsType(source, R.id.image_list, "field 'imageList'", RecyclerView.class);
        target.imageCount = ViewFinder.findRequiredViewAsType(source, R.id.image_count, "field 'imageCount'", TextView.class);
        target.takePhoto = ViewFinder.findRequiredViewAsType(source, R.id.take_photo, "field 'takePhoto'", ImageView.class);
        target.choosePhoto = ViewFinder.findRequiredViewAsType(source, R.id.select_photo, "field 'choosePhoto'", ImageView.class);
    }

    /**
     * Leaves the target and its fields unchanged.
     */
    @Override
    public void unbind() {
    }
}
