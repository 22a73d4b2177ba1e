/*
 * Shows a list of pictures in a three-column grid inside a RecyclerView. setup has to run once on
 * a grid before bind, because bind only swaps adapters and relies on the GridLayoutManager already
 * being in place. bind either hides the grid or gives it a new PicAdapter over a copy of the list.
 * The adapter builds square image cells in code and loads each picture's thumbnail into its cell
 * through Glide.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.moment.bean.Post;

import java.util.ArrayList;
import java.util.List;

/** Shows a comment's or post's pictures in a grid of three columns; no pictures hides the grid. */
public class ImageGridBinder {

    public static void setup(RecyclerView grid) {
        grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 3));
        // With nested scrolling off, the grid can sit inside an outer scrolling list without
        // taking scroll gestures from it.
        grid.setNestedScrollingEnabled(false);
    }

    public static void bind(RecyclerView grid, List<Post.PicRet> pics) {
        if (CollectionUtils.isEmpty(pics)) {
            grid.setVisibility(ViewGroup.GONE);
            // Clearing the adapter as well as hiding the grid means a grid that is bound again
            // shows nothing from its previous bind.
            grid.setAdapter(null);
            return;
        }
        grid.setVisibility(ViewGroup.VISIBLE);
        // The copy is needed because the adapter is never notified of changes, so later edits to
        // the caller's list must not reach it.
        grid.setAdapter(new PicAdapter(new ArrayList<>(pics)));
    }

    private static class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Post.PicRet> pics;

        PicAdapter(List<Post.PicRet> pics) {
            this.pics = pics;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            // Each cell is a fixed 96dp square, cropped to fill, whatever the column width turns
            // out to be.
            int size = DensityUtils.dp2px(96f);
            image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Glide.with(holder.itemView).load(pics.get(position).getThumbUrl()).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return pics.size();
        }
    }
}
