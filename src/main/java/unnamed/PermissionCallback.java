package unnamed;

import com.vallenix.android.gwy.question.exercise.solution.note.EditNoteActivity;

/**
 * The answer to a permission request: runs the action once the permission is granted, or hands
 * the answer to the note editor, which opens the camera when it is granted.
 */
public final class PermissionCallback implements ValueCallback2<Boolean> {
    private final Runnable action;
    private final EditNoteActivity noteEditor;

    public PermissionCallback(Runnable action) {
        this.action = action;
        this.noteEditor = null;
    }

    public PermissionCallback(EditNoteActivity noteEditor) {
        this.action = null;
        this.noteEditor = noteEditor;
    }

    @Override
    public void accept(Boolean granted) {
        if (noteEditor != null) {
            EditNoteActivity.onCameraPermissionResult(noteEditor, granted);
        } else if (granted) {
            action.run();
        }
    }
}
