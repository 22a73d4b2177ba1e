/*
 * Renders a vertical list of sales elements, choosing the row type from each element's type
 * number. Type 10 is a zoomable picture, 20 a video, 30 a comment block and 40 a sales count.
 * Picture heights are worked out from the downloaded file and cached per element, so a rebound row
 * starts at its final size. Video rows get their player from VideoManager, which keeps one
 * SaleVideoView per element and reuses free player views through a queue. pauseVideos pauses them
 * all, and leaving full screen rebinds every picture row.
 */
package unnamed;

import unnamed.ValueCallback2;

import com.blankj.utilcode.util.ScreenUtils;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.business.sales_view.SaleVideoView;
import com.vallenix.android.business.sales_view.SalesComment;
import com.vallenix.android.business.sales_view.SalesElement;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

public class SalesViews {

    public static View setupList(
            RecyclerView recyclerView,
            List<SalesElement> salesElements,
            SalesElementListener listener
    ) {
        // Glide is set up with the application context before the adapter starts loading any
        // images.
        GlideInitializer.init(AppContextUtils.from(recyclerView.getContext().getApplicationContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new SalesAdapter(salesElements, listener));
        return recyclerView;
    }

    public static void pauseVideos(RecyclerView recyclerView) {
        // Does nothing when the list is null or uses another adapter.
        if (recyclerView != null && recyclerView.getAdapter() instanceof SalesAdapter) {
            ((SalesAdapter) recyclerView.getAdapter()).pauseAllVideos();
        }
    }

    public static class SalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<SalesElement> elements;
        /**
         * Filled by loadPicture once a picture's file is ready. onBindViewHolder reads it so the
         * row takes its cached size before the image loads again.
         */
        public final Map<SalesElement, Integer> heights = new HashMap<>();
        public final VideoManager videoManager;
        public final SalesElementListener listener;

        public SalesAdapter(List<SalesElement> elements, SalesElementListener listener) {
            this.elements = elements;
            this.listener = listener;
            this.videoManager = new VideoManager(this::onFullScreenChanged);
        }

        private void onFullScreenChanged(Boolean isFullScreen) {
            // On leaving full screen, each type-10 row is rebound through notifyItemChanged, which
            // reapplies its cached height and reloads its picture.
            if (!isFullScreen) {
                for (int i = 0; i < getItemCount(); i++) {
                    if (10 == getItemViewType(i)) {
                        notifyItemChanged(i);
                    }
                }
            }
        }

        public List<SalesElement> getElements() {
            return elements;
        }

        @Override
        public int getItemCount() {
            return elements.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The element's own type number is the view type, so onCreateViewHolder and
            // onBindViewHolder switch on the same values.
            return elements.get(position).type;
        }

        public void pauseAllVideos() {
            videoManager.pauseAll();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SalesElement element = elements.get(position);
            switch (getItemViewType(position)) {
                case 10:
                    // A cached height, when present, is applied together with screen width.
                    // Otherwise the row keeps whatever layout params it already has.
                    Integer itemHeight = heights.get(element);
                    if (itemHeight != null) {
                        holder.itemView.getLayoutParams().height = itemHeight;
                        holder.itemView.getLayoutParams().width = ScreenUtils.getScreenWidth();
                    }
                    SubsamplingScaleImageView imageView = holder.itemView.findViewById(R.id.image);
                    // The click listener is cleared when there is no jump URL, so a recycled row
                    // does not keep the previous element's link.
                    if (!StringUtils.isEmpty(element.jumpUrl)) {
                        imageView.setOnClickListener(view -> onItemClick(element, view));
                    } else {
                        imageView.setOnClickListener(null);
                    }
                    bindPicture(holder.itemView, imageView, element, heights);
                    break;
                case 20:
                    // The listener is told on every bind of a video row, rebinds included.
                    listener.onVideoShow(element);
                    ((VideoHolder) holder).bind(element, videoManager, listener);
                    break;
                case 30:
                    ((CommentsHolder) holder).bindComments(element, listener);
                    break;
                case 40:
                    ((SalesHolder) holder).bind(element);
                    break;
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            switch (viewType) {
                case 10:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_picture_element, parent, false);
                    // Width is set to match the parent and height to wrap content. Both are
                    // replaced by pixel values once the picture's height is known.
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    view.setBackgroundColor(Color.WHITE);
                    return new RecyclerView.ViewHolder(view) {};
                case 20:
                    return new VideoHolder(parent);
                case 30:
                    return new CommentsHolder(parent);
                case 40:
                    return new SalesHolder(parent);
            }
            // Unknown types get a blank view, and onBindViewHolder has no case for them, so
            // nothing is bound.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }

        @SensorsDataInstrumented
        public static void onItemClick(SalesElement element, View view) {
            // Any URL starting with "http" (https included) opens in the browser route, passed as
            // its url parameter. Any other value is treated as a route path.
            if (element.jumpUrl.startsWith("http")) {
                Router.getInstance().open(view.getContext(), new RouteRequest.Builder().path("/browser").param("url", element.jumpUrl).build());
            } else {
                Router.getInstance().open(view.getContext(), element.jumpUrl);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    }

    public static class SalesHolder extends RecyclerView.ViewHolder {
        public SalesHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_sales_element, parent, false));
        }

        public void bind(SalesElement element) {
            new ViewHelper(itemView).setText(R.id.volume, String.valueOf(element.sales)).setText(R.id.text, element.saleDesc);
        }
    }

    public static class CommentsHolder extends RecyclerView.ViewHolder {

        public CommentsHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_comments_element, parent, false));
        }

        public void bindComments(SalesElement element, SalesElementListener listener) {
            itemView.findViewById(R.id.more).setOnClickListener(view -> onMoreClick(element, view));
            ViewGroup parent = itemView.findViewById(R.id.comments);
            // Old comment views are removed first, so rebinding does not add duplicates.
            parent.removeAllViews();
            for (SalesComment comment : element.comments) {
                CommentItemHolder holder = new CommentItemHolder(parent);
                // The cast requires the comment item's params to be LinearLayout.LayoutParams. The
                // negative top margin makes each comment overlap the one above it by 15dp.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.topMargin = DimenUtils.dp2px(-15);
                parent.addView(holder.itemView);
                holder.bind(comment);
            }
        }

        @SensorsDataInstrumented
        public static void onMoreClick(SalesElement element, View view) {
            // The route path embeds commentType and targetId as integers.
            Router.getInstance().open(view.getContext(),
                    String.format(Locale.CHINESE,
                            "/sales/comments/%d/%d",
                            element.commentType,
                            element.targetId
                    )
            );
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {

        public ImageViewTarget<Drawable> coverTarget;
        public VideoHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_video_element, parent, false));
        }

        public void bind(SalesElement element, VideoManager videoManager, SalesElementListener listener) {
            // Binding is skipped when the item view's activity is no longer alive, before Glide is
            // called with that view.
            if (!ActivityUtils.isActivityAlive(itemView)) {
                return;
            }

            ViewHelper helper = new ViewHelper(itemView);
            ImageView imageView = (ImageView) helper.getView(R.id.image);
            // This target never puts the drawable into the view. When loading finishes it only
            // drops the image's minimum height to 0. The visible image comes from backGroundUrl
            // below.
            coverTarget = new ImageViewTarget<Drawable>(imageView) {
                @Override
                public void setResource(@Nullable Drawable drawable) {
                    imageView.setMinimumHeight(0);
                }
            };
            Glide.with(itemView)
                    .load(element.coverUrl)
                    .into(coverTarget);

            helper.setImage(R.id.image, element.backGroundUrl);

            videoManager.bindVideo(itemView, helper, element, listener);
        }


    }
    public static class VideoManager {

        /**
         * videos maps each element to the player it owns. queue holds player views that no element
         * owns and that can be handed out again.
         */
        public final Map<SalesElement, SaleVideoView> videos = new HashMap<>();
        public final Queue<SaleVideoView> queue = new ArrayDeque<>();
        public final ValueCallback2<Boolean> fullScreenCallback;

        public VideoManager(ValueCallback2<Boolean> fullScreenCallback) {
            this.fullScreenCallback = fullScreenCallback;
        }

        public void bindVideo(
                View itemView,
                ViewHelper helper,
                SalesElement element,
                SalesElementListener listener
        ) {
            SaleVideoView videoView = videos.get(element);
            // If the element already has a player, the row's current player is queued for reuse,
            // unless some element owns it, and the element's own player is attached to this row.
            if (videoView != null) {
                SaleVideoView current = (SaleVideoView) helper.getView(R.id.player);
                if (current != null && !videos.containsValue(current)) {
                    queue.offer(current);
                }
                videoView.attach(helper);
            } else {
                // For a new element, the row's current player is used only if no element owns it.
                // Otherwise one comes from the queue, and a new one is created only when the queue
                // is empty.
                videoView = (SaleVideoView) helper.getView(R.id.player);
                if (videoView != null && videos.containsValue(videoView)) {
                    videoView = null;
                }
                if (videoView == null) {
                    videoView = queue.poll();
                }
                if (videoView == null) {
                    videoView = new SaleVideoView(itemView.getContext());
                }
                videoView.setVideo(element, listener);
                videoView.attach(helper);
                videos.put(element, videoView);
            }
            videos.put(element, videoView);
            videoView.setFullScreenCallback(this.fullScreenCallback);

            // Duration is split with / and % by 60, so 125 becomes 2 minutes and 5 seconds and
            // shows as 2'5''. Seconds are not zero-padded.
            long duration = element.duration;
            long second = duration % 60;
            long minutes = duration / 60;
            // videoView is reassigned above, so a lambda cannot capture it directly. The
            // AtomicReference gives the click listener a final holder.
            AtomicReference<SaleVideoView> atomic = new AtomicReference<>(videoView);
            View.OnClickListener onClickListener = view -> onPlayClick(helper, atomic, view);
            helper.setText(R.id.duration, String.format(Locale.CHINESE, "%d'%d''", minutes, second))
                    .setOnClickListener(R.id.duration, onClickListener);
            videoView.getCoverView().setOnClickListener(onClickListener);
        }



        @SensorsDataInstrumented
        public static void onPlayClick(ViewHelper helper, AtomicReference<SaleVideoView> atomic, View view) {
            // Hides the big play icon before starting, since a tap on either the duration or the
            // cover starts playback.
            helper.setVisibility(R.id.video_play_big, View.GONE);
            atomic.get().start();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        public void pauseAll() {
            // Pauses every player the manager has handed out, including those in rows that are off
            // screen.
            for (SaleVideoView videoView : videos.values()) {
                videoView.pause();
            }
        }
    }

    /**
     * Decodes only the bounds, with no pixels, and scales the height so the width matches the
     * screen. For a 1080px screen and a 750x1500 image, 1080*1500/750 = 2160.
     */
    public static int computeImageHeight(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        return ScreenUtils.getScreenWidth() * options.outHeight / options.outWidth;
    }

    public static void loadPicture(View itemView, SubsamplingScaleImageView imageView, SalesElement element, Map<SalesElement, Integer> heights) {
        // The tag marks which element this view is showing, so the download callback can detect
        // that the view has since been recycled.
        imageView.setTag(element);
        Glide.with(imageView).download(element.pictureUrl).into(new SimpleTarget<File>(){
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                // A download that finishes after the view was rebound to another element is
                // dropped.
                if (imageView.getTag() != element) {
                    return;
                }
                Uri uri = Uri.fromFile(resource);
                ImageSource img = ImageSource.uri(uri);
                imageView.setMinimumDpi(40);
                imageView.setImage(img);
                // The bottom padding is added so the padded row still fits the scaled image. This
                // total is what gets cached in heights.
                int height = scaledImageHeight(resource.getAbsolutePath()) + itemView.getPaddingBottom();
                itemView.getLayoutParams().height = height;
                itemView.getLayoutParams().width = ScreenUtils.getScreenWidth();
                // Setting the params back again makes the view lay itself out with the new size.
                itemView.setLayoutParams(itemView.getLayoutParams());
                heights.put(element, height);
            }
        });
    }

    public static int scaledImageHeight(String url) {
        return computeImageHeight(url);
    }

    /**
     * A fresh download starts on every bind, even when a height for the element is already cached.
     */
    public static void bindPicture(View itemView, SubsamplingScaleImageView imageView, SalesElement element, Map<SalesElement, Integer> heights) {
        loadPicture(itemView, imageView, element, heights);
    }
}
