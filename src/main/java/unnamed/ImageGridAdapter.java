package unnamed;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.pickimage.Image;

import java.util.List;

/**
 * The images of a post being written, in a grid, then an "add" cell while fewer than the most
 * allowed are there. A tap on an image opens it (action = its index), on "add" the picker.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** What a tap asks for: images is the current list; isAdd picks more, else views image action. */
    public interface ImageAction {
        void onAction(List<Image> images, int action, boolean isAdd);
    }

    private final List<Image> images;
    private final ImageAction imageAction;
    private final int maxCount;

    public ImageGridAdapter(List<Image> images, ImageAction imageAction, int maxCount) {
        this.images = images;
        this.imageAction = imageAction;
        this.maxCount = maxCount;
    }

    public List<Image> getImages() {
        return images;
    }

    @Override
    public int getItemCount() {
        return images.size() < maxCount ? images.size() + 1 : images.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(96f)));
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundColor(0xFFF5F7FA);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        boolean isAdd = position >= images.size();
        cell.setText(isAdd ? "+" : String.valueOf(position + 1));
        cell.setOnClickListener(v -> imageAction.onAction(images, isAdd ? images.size() : position, isAdd));
    }
}
