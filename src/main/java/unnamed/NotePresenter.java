package unnamed;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.play.common.mark.note.KeTangNoteView;

/**
 * The room's class note: a note picked in the mark list opens over the video, and a touch outside
 * the open note closes it (the touch goes no further).
 */
public class NotePresenter implements OrientationAware {

    public final FbActivity activity;
    public final KeTangNoteView noteView;

    public NotePresenter(@NonNull FbActivity activity, @NonNull KeTangNoteView noteView) {
        this.activity = activity;
        this.noteView = noteView;
        noteView.setOnCloseClickListener(v -> hide());
    }

    public void select(String kePrefix, Episode episode, String noteUrl) {
        noteView.setVisibility(View.VISIBLE);
        noteView.setNote(activity, episode.getTitle(), System.currentTimeMillis(), noteUrl);
    }

    public void hide() {
        noteView.setVisibility(View.GONE);
    }

    public boolean handleTouch(MotionEvent ev) {
        if (noteView.getVisibility() != View.VISIBLE || ev.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        Rect bounds = new Rect();
        noteView.getGlobalVisibleRect(bounds);
        if (bounds.contains((int) ev.getRawX(), (int) ev.getRawY())) {
            return false;
        }
        hide();
        return true;
    }
}
