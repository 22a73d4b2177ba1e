/*
 * Spaces rows for a RecyclerView whose adapter shows header rows first and then episode rows.
 * setAdapters must be called with both adapters so getItemOffsets can tell which block a position
 * falls in. Until then both counts are 0 and no row gets spacing.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Spaces a lecture page's rows: the headers stacked as they are, the episode rows inset and apart. */
public class EpisodeItemDecoration extends RecyclerView.ItemDecoration {
    private HeaderAdapter headerAdapter;
    private RecyclerView.Adapter<?> episodeAdapter;

    public void setAdapters(HeaderAdapter headerAdapter, RecyclerView.Adapter<?> episodeAdapter) {
        this.headerAdapter = headerAdapter;
        this.episodeAdapter = episodeAdapter;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int headers = headerAdapter != null ? headerAdapter.getItemCount() : 0;
        int episodes = episodeAdapter != null ? episodeAdapter.getItemCount() : 0;
        // Positions count across both blocks: with 2 headers and 5 episodes, positions 2 to 6 get
        // spacing. Headers, trailing rows and NO_POSITION (-1) get none.
        if (position < headers || position >= headers + episodes) {
            return;
        }
        outRect.left = outRect.right = DensityUtils.dp2px(15f);
        // The first episode row gets 10dp above it to set it off from the headers; each later row
        // gets 6dp.
        outRect.top = DensityUtils.dp2px(position == headers ? 10f : 6f);
    }
}
