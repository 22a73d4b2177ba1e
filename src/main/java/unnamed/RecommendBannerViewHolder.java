/*
 * A RecyclerView view holder that inflates the feed card layout. On bind it shows the first
 * banner's jump URL in the title and opens that URL through Router on a tap.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.data.RecommendBanner;
import com.vallenix.android.moment.home.feed.data.RecommendWrapper;

/**
 * The large banner above the recommended feed: the first banner's picture; a tap opens its URL.
 */
public class RecommendBannerViewHolder extends RecyclerView.ViewHolder {

    public RecommendBannerViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    public void bind(RecommendWrapper wrapper) {
        // This needs a non-empty banner list, since get(0) throws on an empty one.
        // RecommendListMerger adds the wrapper only when its banners are non-empty.
        RecommendBanner banner = wrapper.getBanners().get(0);
        ((TextView) itemView.findViewById(R.id.title)).setText(banner.jumpUrl);
        itemView.setOnClickListener(v -> Router.getInstance().open(itemView.getContext(), banner.jumpUrl));
    }
}
