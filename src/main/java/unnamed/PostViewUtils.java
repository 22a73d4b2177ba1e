package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.post.data.ClientExtra;

import io.reactivex.functions.BiFunction;

/** What the post views read off a post beyond its own fields, and the parts that post cards share. */
public final class PostViewUtils {

    /** The type of the post's client extra (ClientExtra.TYPE_*), null when it has none. */
    public static String getExtraType(Post post) {
        ClientExtra extra = post.getClientExtra() != null ? ClientExtra.from(post.getClientExtra()) : null;
        return extra != null ? extra.getType() : null;
    }

    /**
     * Appends the post's tail link ("查看详情" or its own text), which opens its URL; the source
     * names the card the tap came from. Without tail text the content is left as it is.
     */
    public static SpannableStringBuilder decorateContent(Post post, SpannableStringBuilder content, String source,
            PostActionDialog actions) {
        if (post.getTailInfo() == null || TextUtils.isEmpty(post.getTailInfo().getText())) {
            return content;
        }
        String url = post.getTailInfo().getUrl();
        int start = content.append(' ').length();
        content.append(post.getTailInfo().getText());
        content.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Router.getInstance().open(widget.getContext(), url);
            }
        }, start, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return content;
    }

    /**
     * Shows the views of the post's client extra: extraView for a check-in, study-room or
     * question-practice extra, jpbExtraView for a jingpinban one; the others are hidden.
     */
    public static void bindExtraViews(Post post, View extraView, View jpbExtraView, View otherView,
            PostActionDialog actions) {
        String type = getExtraType(post);
        boolean jpb = ClientExtra.TYPE_JINGPINBAN.equals(type);
        setVisible(extraView, type != null && !jpb);
        setVisible(jpbExtraView, jpb);
        setVisible(otherView, false);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The post's pictures, three a row (a forward's card shows at most nine); a tap on one hands
     * the post and its index to the image listener, else to the click listener.
     */
    public static void bindImages(RecyclerView list, Post post, boolean inForward,
            BiFunction<Post, Integer, Boolean> imageClickListener, View.OnClickListener clickListener) {
        int count = post.getPics() == null ? 0 : Math.min(post.getPics().size(), inForward ? 9 : Integer.MAX_VALUE);
        list.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        list.setLayoutManager(new GridLayoutManager(list.getContext(), 3));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.dp2px(96f)));
                // A plain placeholder shows the picture's place until it has loaded.
                image.setBackgroundColor(0xFFDCE6F2);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView).load(post.getPics().get(position).getThumbUrl())
                        .into((ImageView) holder.itemView);
                holder.itemView.setOnClickListener(v -> {
                    try {
                        if (imageClickListener == null || !imageClickListener.apply(post, position)) {
                            if (clickListener != null) {
                                clickListener.onClick(v);
                            }
                        }
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return count;
            }
        });
    }
}
