package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/** The photos of an answer in a grid of three columns; a tap on one goes to the listener with its index. */
public class ImageGridRender {
    private static final int COLUMNS = 3;

    public interface OnImageClickListener {
        void onImageClick(Integer index, ImageGridRender render);
    }

    public final List<String> imageUrls;
    private final OnImageClickListener listener;

    public ImageGridRender(List<String> imageUrls, OnImageClickListener listener) {
        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    /** Puts the grid into the container, in place of what it held. */
    public void attachTo(ViewGroup container) {
        Context context = container.getContext();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(COLUMNS);
        int size = DensityUtils.dp(96);
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(0, 0, DensityUtils.dp(8), DensityUtils.dp(8));
            image.setLayoutParams(params);
            int index = i;
            image.setOnClickListener(v -> listener.onImageClick(index, this));
            Glide.with(image).load(imageUrls.get(i)).into(image);
            grid.addView(image);
        }
        container.removeAllViews();
        container.addView(grid);
    }
}
