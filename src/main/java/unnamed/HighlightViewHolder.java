package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row that can be pointed out: its background flashes a light yellow and fades back. */
public class HighlightViewHolder extends RecyclerView.ViewHolder {

    public HighlightViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void highlight() {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), 0xFFFFF3C4, 0x00FFFFFF);
        animator.setDuration(1500);
        animator.addUpdateListener(a -> itemView.setBackgroundColor((Integer) a.getAnimatedValue()));
        animator.start();
    }
}
