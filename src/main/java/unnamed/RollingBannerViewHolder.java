/*
 * Each bind rebuilds the title text from every banner's jumpUrl joined with newlines and replaces
 * the click listener, so a recycled holder reflects only its latest list.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.home.feed.data.RecommendBanner;
import java.util.ArrayList;
import java.util.List;

/**
 * The rolling banner above a feed: one line per banner; a tap opens the first one's URL.
 */
public class RollingBannerViewHolder extends RecyclerView.ViewHolder {

    public RollingBannerViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.moment_feed_card_item, parent, false));
    }

    public void bind(List<RecommendBanner> banners, int tabType) {
        // With an empty list the holder keeps the text and listener from its previous bind, and
        // returning here keeps banners.get(0) below from being reached.
        if (CollectionUtils.isEmpty(banners)) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (RecommendBanner banner : banners) {
            urls.add(banner.jumpUrl);
        }
        ((TextView) itemView.findViewById(R.id.title)).setText(TextUtils.join("\n", urls));
        itemView.setOnClickListener(v -> Router.getInstance().open(itemView.getContext(), banners.get(0).jumpUrl));
    }
}
