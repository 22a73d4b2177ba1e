/*
 * Binds ProfileMeCardTitle entries into list rows with an icon, title, optional description,
 * arrow, reminder dot, new-feature tag and bottom line. onBindViewHolder sets each view from the
 * item, picks the row background from the item's round type and maps known titles to fixed
 * tracking names. Clicking a row runs the item's listener, then records the tracking name through
 * ViewTracker and the click through SensorsData. Because holders are recycled, every visibility is
 * set on each bind, but icons are replaced only when a usable id is given.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewBinder;

import com.vallenix.android.home.setting.data.ProfileMeCardTitle;
import com.vallenix.android.setting.R;
import com.vallenix.android.tracker.view.ViewTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ProfileCardTitleAdapter extends ItemViewBinder<ProfileMeCardTitle, ProfileCardTitleAdapter.CardTitleViewHolder> {

    /**
     * Looks up all child views once when the row is created, so binding does not repeat
     * findViewById.
     */
    public static class CardTitleViewHolder extends RecyclerView.ViewHolder {
        public ImageView arrowRight;
        public View bottomLine;
        public TextView description;
        public ImageView icon;
        public View newFeatureTag;
        public View remindDot;
        public TextView title;

        public CardTitleViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.icon);
            this.title = view.findViewById(R.id.title);
            this.remindDot = view.findViewById(R.id.remind_dot);
            this.description = view.findViewById(R.id.description);
            this.bottomLine = view.findViewById(R.id.bottomLine);
            this.newFeatureTag = view.findViewById(R.id.newFeatureTag);
            this.arrowRight = view.findViewById(R.id.arrow_right);
        }
    }

    @SensorsDataInstrumented
    public static void onCardClick(ProfileMeCardTitle cardTitle, CardTitleViewHolder holder, String trackName, View view) {
        // The listener is optional. The tracking calls below run either way, after the listener
        // returns.
        if (cardTitle.getListener() != null) {
            cardTitle.getListener().onClick();
        }
        ViewTracker.getInstance().track(holder.itemView, trackName);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void setRoundBackground(@NonNull View view, @NonNull ProfileMeCardTitle cardTitle) {
        switch (cardTitle.getRoundType()) {
            case 1:
                view.setBackgroundResource(R.drawable.profile_me_item_round_top);
                return;
            case 2:
                view.setBackgroundResource(R.drawable.profile_me_item_round_bottom);
                return;
            case 3:
                view.setBackgroundResource(R.drawable.profile_me_item_round);
                return;
            // Any round type other than 1, 2 or 3, including 0, falls to this default background.
            default:
                view.setBackgroundResource(R.drawable.profile_me_item_round_no);
                return;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CardTitleViewHolder holder, @NonNull ProfileMeCardTitle item) {
        setRoundBackground(holder.itemView, item);
        holder.bottomLine.setVisibility(item.isShowBottomLine() ? View.VISIBLE : View.GONE);
        holder.newFeatureTag.setVisibility(item.isShowNewFeatureTag() ? View.VISIBLE : View.GONE);
        if (item.isEnable()) {
            holder.icon.setImageResource(item.getEnableIconId());
            holder.title.setTextColor(holder.itemView.getResources().getColor(R.color.fbui_color_tab_select_typ2));
        } else {
            // A disabled icon is applied only when its id is above 0; otherwise the icon view is
            // left unchanged.
            if (item.getDisableIconId() > 0) {
                holder.icon.setImageResource(item.getDisableIconId());
            }
            holder.title.setTextColor(holder.itemView.getResources().getColor(R.color.new_text_gray));
        }
        holder.title.setText(item.getTitle());
        holder.remindDot.setVisibility(item.isShowRemind() ? View.VISIBLE : View.GONE);
        // A null or empty description hides the description and shows the arrow. A non-empty one
        // shows the text and hides the arrow, so the two never appear together.
        if (item.getDescription() == null || item.getDescription().length() <= 0) {
            holder.description.setVisibility(View.GONE);
            holder.arrowRight.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(item.getDescription());
            holder.arrowRight.setVisibility(View.GONE);
        }
        // The title becomes a tracking name in two steps: the title picks an entry index, and the
        // index picks the name. For example, "我的钱包" gives 3, which gives "myhome.wallet".
        String title = item.getTitle();
        int entry;
        // A switch on a String calls hashCode, so a null title throws NullPointerException here.
        // Titles other than the six listed leave entry at -1.
        switch (title) {
            case "优惠券":
                entry = 0;
                break;
            case "在线客服":
                entry = 1;
                break;
            case "我的消息":
                entry = 2;
                break;
            case "我的钱包":
                entry = 3;
                break;
            case "缓存下载":
                entry = 4;
                break;
            case "观看历史":
                entry = 5;
                break;
            default:
                entry = -1;
                break;
        }
        // Tracking name for the known entries, the title otherwise
        String name;
        switch (entry) {
            case 0:
                name = "myhome.coupon";
                break;
            case 1:
                name = "myhome.im";
                break;
            case 2:
                name = "myhome.message";
                break;
            case 3:
                name = "myhome.wallet";
                break;
            case 4:
                name = "myhome.download";
                break;
            case 5:
                name = "myhome.history";
                break;
            default:
                // A title that is not one of the six known ones is tracked under its own text.
                name = item.getTitle();
                break;
        }
        // The arrow image is replaced only when the end icon id is above 0. Otherwise it keeps the
        // layout's image, or in a recycled row the last image set.
        if (item.getEndIconId() > 0) {
            holder.arrowRight.setImageResource(item.getEndIconId());
        }
        // Copied into an effectively final local so the click lambda can capture it.
        String finalName = name;
        // The listener is set again on every bind, so a recycled row never fires the previous
        // item's click.
        holder.itemView.setOnClickListener(v -> onCardClick(item, holder, finalName, v));
    }

    @Override
    @NonNull
    public CardTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // Inflated with attachToRoot set to false, because RecyclerView adds the row itself.
        return new CardTitleViewHolder(layoutInflater.inflate(R.layout.bar_profile_me_card_title, viewGroup, false));
    }
}
