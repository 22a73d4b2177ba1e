/*
 * Shows each sale guide as a full-size padded text page with its title. The goods and the guide
 * list arrive together through setData. A tap on any page opens the goods' guide summary jump path
 * through Router, and does nothing when that path is empty.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Goods;
import com.vallenix.android.business.salecenter.data.GuideCenter;

import java.util.ArrayList;
import java.util.List;

/** The sale guides of a goods as pages: each shows its title; a tap opens the goods' guide center. */
public class SaleGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private final List<GuideCenter.SaleGuide> guides = new ArrayList<>();
    private String prefix;
    private Goods goods;

    public void setData(String prefix, Goods goods, List<GuideCenter.SaleGuide> guides) {
        this.prefix = prefix;
        this.goods = goods;
        this.guides.clear();
        // A null list leaves the adapter empty.
        if (guides != null) {
            this.guides.addAll(guides);
        }
        // Every page is redrawn, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView page = new TextView(parent.getContext());
        int padding = DensityUtils.dp2px(12);
        page.setPadding(padding, padding, padding, padding);
        // A pager's pages fill it; the row sets the pager's height from the page shown.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ViewHolder is abstract, so an empty anonymous subclass wraps the page.
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GuideCenter.SaleGuide guide = guides.get(position);
        ((TextView) holder.itemView).setText(guide.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // Every page opens the same path: the goods' path, not the tapped guide's. A null
            // summary or an empty path does nothing.
            String jumpPath = goods.getGuideContentSummary() != null ? goods.getGuideContentSummary().getJumpPath() : null;
            if (!StringUtils.isEmpty(jumpPath)) {
                Router.getInstance().open(v.getContext(), jumpPath);
            }
        });
    }

    @Override
    public int getItemCount() {
        return guides.size();
    }
}
