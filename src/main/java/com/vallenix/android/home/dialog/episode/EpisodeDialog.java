/*
 * Shows a home-screen popup for one lesson episode and picks an upcoming, live or replay look from
 * the episode's play status. The views are wired and the entry animation plays once the Glide load
 * of the background image ends, whether it succeeds or fails. For a live episode it fetches the
 * episode and a ticket off the main thread, creates a LiveEngine, enters the room and loads the
 * keynote into the card. Engine callbacks then switch the look and start or stop watch-progress
 * reporting. A transition animation plays only when emojiPlayed, keynoteReady and classStarted are
 * all true, and dismiss releases the engine and stops the looping SVGA views.
 */
package com.vallenix.android.home.dialog.episode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.PathInterpolator;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.ke.common.video.engine.MediaConfigCenter;
import com.vallenix.android.business.ke.common.video.watchprogress.WatchProgressReporter;
import com.vallenix.android.business.ke.data.Episode;
import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.common.FbAppConfig;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.home.R;
import com.vallenix.android.module.home.databinding.HomeDialogEpisodeBinding;
import com.vallenix.android.module.video.play.common.keynote.KeynotePresenter;
import com.vallenix.android.retrofit.observer.BaseObserver;
import com.vallenix.android.truman.common.data.RoomInfo;
import com.vallenix.android.truman.common.data.Ticket;
import com.vallenix.android.truman.engine.CallbackListener;
import com.vallenix.android.truman.engine.LiveEngine;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Map;

import unnamed.DateRangeFormat;
import androidx.lifecycle.LifecycleOwner;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.EpisodeLoader;
import java.util.function.Supplier;
import unnamed.StringUtils;
import unnamed.Tracker;
import unnamed.DensityUtils;
import com.opensource.svgaplayer.SVGACallback;
import unnamed.EngineManager;
import com.opensource.svgaplayer.SVGADrawable;
import com.bumptech.glide.request.RequestListener;
import unnamed.Router;
import com.bumptech.glide.request.RequestOptions;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.request.target.Target;
import unnamed.JsonUtils;
import unnamed.RouteRequest;
import unnamed.ToastHelper;

/**
 * 单个回放/直播弹窗
 */
public class EpisodeDialog extends BaseDialog {

    /**
     * Handed to WatchProgressReporter as its speed supplier, so the reporter reads 1.0 whenever it
     * asks for the playback speed.
     */
    public static Float defaultSpeed() {
        return 1.0f;
    }

    public final Context context;
    public HomeDialogEpisodeBinding binding;
    public final SVGAParser svgaParser;
    public final EpisodeDialogInfo info;
    public final boolean showLiveEntry;
    /**
     * Key that markDismissed records on a user close; dismissals from routing, failures or class
     * end do not record it.
     */
    public final long dialogId;
    /**
     * Called afresh on each close or enter click, so each tracking event is built on the tracker
     * the supplier returns at that moment.
     */
    public final Supplier<Tracker> trackerProvider;
    /**
     * Built lazily by measureTitleWidth and then reused; its 16sp bold text is what updateTitle
     * measures against the title view's width.
     */
    public Paint titlePaint;
    /**
     * Time in ms of the last click that jumpToEpisodePage let through; it starts at 0, so the
     * first click always passes the 500 ms check.
     */
    public long lastClickTime;
    /**
     * Duration in milliseconds shared by the entry scale, the entry fade and the closing fade.
     */
    public final int animDuration = 200;
    /**
     * Cubic Bézier easing shared by all three view animations.
     */
    public final PathInterpolator interpolator = new PathInterpolator(0.33f, 0f, 0.15f, 1f);
    /**
     * Three gates for the transition: emojiPlayed and keynoteReady only ever turn true, while
     * classStarted follows room info and the class-start callback.
     */
    public boolean emojiPlayed = false;
    public boolean keynoteReady = false;
    public boolean classStarted = false;

    /**
     * Ticks only while the class is known to be running: it starts on class start or on room info
     * that says started, and it stops on class end and in dismiss.
     */
    public final WatchProgressReporter watchProgressReporter;
    /**
     * Null except on the live path, between createEngine and dismiss.
     */
    public LiveEngine engine;

    public EpisodeDialog(Context context, DialogManager dialogManager, BaseDialog.DialogParams dialogParams,
            EpisodeDialogInfo info, boolean showLiveEntry, long dialogId, Supplier<Tracker> trackerProvider) {
        super(context, dialogManager, dialogParams);
        this.context = context;
        this.info = info;
        this.showLiveEntry = showLiveEntry;
        this.dialogId = dialogId;
        this.trackerProvider = trackerProvider;
        this.svgaParser = new SVGAParser(context);
        // The cast requires context to be an FbActivity; any other Context throws
        // ClassCastException while the dialog is being constructed.
        this.watchProgressReporter = new WatchProgressReporter(((FbActivity) context), EpisodeDialog::defaultSpeed);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated here, so any method that reads views through binding must not run before
        // onCreate.
        binding = HomeDialogEpisodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(true);
    }

    @Override
    public void show() {
        // super.show() runs first because it triggers onCreate, which creates binding before
        // binding.bgImage is used below.
        super.show();
        // 等待图片返回了之后才回调事件
        Glide.with(context)
                .load(info.getImage().getBackgroundImage())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                            boolean isFirstResource) {
                        // Without its background the shown dialog is still wired and animated, so
                        // its close and action buttons work.
                        setupViews();
                        playEntryAnimation();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                            DataSource dataSource, boolean isFirstResource) {
                        // Views are wired and animated once the background image load has ended.
                        // Returning false leaves Glide to put the drawable into bgImage itself.
                        setupViews();
                        playEntryAnimation();
                        return false;
                    }
                })
                .into(binding.bgImage);
    }

    @Override
    public void dismiss() {
        // Reporting stops on every dismissal path: close fade, routing, load or room failure, and
        // class end.
        watchProgressReporter.stopTicking();
        if (engine != null) {
            // 释放引擎
            if (!engine.isRelease()) {
                engine.release();
                EngineManager.getInstance().removeEngine(engine);
            }
            engine = null;
        }

        // These four views were set to loop with setLoops(0) and are stopped here; transitionSvga
        // plays a single loop and stops itself in onFinished.
        if (binding.emojiSvga.isAnimating()) {
            binding.emojiSvga.stopAnimation(true);
        }
        if (binding.actionLiveSvga.isAnimating()) {
            binding.actionLiveSvga.stopAnimation(true);
        }
        if (binding.statusLiveSvga.isAnimating()) {
            binding.statusLiveSvga.stopAnimation(true);
        }
        if (binding.danmuSvga.isAnimating()) {
            binding.danmuSvga.stopAnimation(true);
        }
        super.dismiss();
    }

    public void createEngine(Episode episode) {
        // The media config for this episode's type is serialized to JSON and passed in with the
        // app's product id and version name.
        engine = EngineManager.getInstance().createLiveEngine(context,
                FbAppConfig.getInstance().getProductId(),
                FbAppConfig.getInstance().getVersionName(),
                0,
                JsonUtils.toJson(MediaConfigCenter.INSTANCE.getConfig(episode.getType())));
        engine.addCallbackListener(new CallbackListener() {
            @Override
            public void onRoomInfo(@NonNull RoomInfo roomInfo) {
                // Room info sets the initial class state. If the class has already started, the
                // live look is shown but the status row is hidden again until the transition's
                // delayed step brings it back. The transition itself is not attempted here, so the
                // emoji's next onRepeat picks it up.
                classStarted = roomInfo.isClassStart();
                if (classStarted) {
                    showLiveState();
                    binding.statusContainer.setVisibility(View.GONE);
                    watchProgressReporter.startTicking();
                } else {
                    showUpcomingState();
                }
            }

            @Override
            public void onStartClass(long time) {
                // When a class starts while the dialog is open, this plays the transition if the
                // emoji has looped and the keynote has loaded; otherwise a later onRepeat or
                // onLoaded plays it.
                classStarted = true;
                if (emojiPlayed && keynoteReady) {
                    playTransitionSvgaAnim();
                }
                showLiveState();
                watchProgressReporter.startTicking();
            }

            @Override
            public void onEndClass() {
                // Ending the class closes the dialog through dismiss, which also releases this
                // engine.
                watchProgressReporter.stopTicking();
                ToastUtils.showShort("课程已结束");
                dismiss();
            }
        });

        // This must run after engine is assigned above, because KeynotePresenter receives the
        // engine.
        loadKeynote((FbActivity) context, episode);

    }

    public final void playEntryAnimation() {
        // content shrinks from 120% to 100% about its centre while root fades in from 0 to 1, and
        // both animations start together.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.2f, 1f,   // fromXScale, toXScale
                1.2f, 1f,   // fromYScale, toYScale
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, // pivotXValue
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f  // pivotYValue
        );
        scaleAnimation.setDuration(animDuration);
        scaleAnimation.setInterpolator(interpolator);
        binding.content.startAnimation(scaleAnimation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(animDuration);
        alphaAnimation.setInterpolator(interpolator);
        binding.getRoot().startAnimation(alphaAnimation);
    }

    public final void playTransitionSvgaAnim() {
        svgaParser.decodeFromAssets("home_dialog_episode_live_transition.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                binding.transitionSvga.setVisibility(View.VISIBLE);
                binding.transitionSvga.setImageDrawable(new SVGADrawable(videoEntity));
                // The animation plays a single loop, and onFinished then stops the view and hides
                // it again.
                binding.transitionSvga.setLoops(1);
                binding.transitionSvga.setCallback(new SVGACallback() {
                    @Override
                    public void onFinished() {
                        binding.transitionSvga.stopAnimation(true);
                        binding.transitionSvga.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStep(int frame, double percentage) {

                    }

                    @Override
                    public void onRepeat() {

                    }
                });
                binding.transitionSvga.startAnimation();

                // The swap runs 660 ms after the transition starts, so it happens while the
                // transition is still on screen. The isShowing check drops the swap if the dialog
                // was dismissed in the meantime.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!EpisodeDialog.this.isShowing()) {
                            return;
                        }
                        showDanmu();
                        binding.statusContainer.setVisibility(View.VISIBLE);
                    }
                }, 660);
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    public final void setupViews() {
        // The close button and the backdrop share one close listener. content gets its own
        // listener that only tracks, so taps inside the content are consumed there and do not
        // reach the root's close listener.
        View.OnClickListener listener = this::onCloseClicked;
        binding.close.setOnClickListener(listener);
        binding.getRoot().setOnClickListener(listener);
        binding.content.setOnClickListener(EpisodeDialog::trackClick);
        binding.liveEntry.setVisibility(showLiveEntry ? View.VISIBLE : View.GONE);

        View.OnClickListener jumpToEpisodePageListener = this::onEnterPageClicked;
        binding.keynoteCard.setOnClickListener(jumpToEpisodePageListener);
        binding.emojiContainer.setOnClickListener(jumpToEpisodePageListener);
        binding.actionButton.setOnClickListener(jumpToEpisodePageListener);
        // Clips the keynote card to a rounded rectangle with a 14 dp corner radius, which also
        // clips the keynote view drawn inside it.
        binding.keynoteCard.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DensityUtils.dp2px(14));
            }
        });
        binding.keynoteCard.setClipToOutline(true);

        Episode episode = info.getEpisode();
        bindEpisodeInfo(episode);

        // Play status 0 is upcoming, 1 is live, and 2 or 3 is replay; only 1 goes to the network
        // and the engine. Any other value leaves the action area as it was inflated.
        if (episode.getPlayStatus() == 0) { // 直播未开始
            showUpcomingState();
        } else if (episode.getPlayStatus() == 1) { // 正在直播
            loadEpisodeData(episode);
        } else if (episode.getPlayStatus() == 3 || episode.getPlayStatus() == 2) { // 回放
            showReplayState();
        }
    }

    /**
     * Upcoming look: a static icon replaces the live SVGA and the status row is hidden. onRoomInfo
     * also calls this when the class has not started.
     */
    public final void showUpcomingState() {
        binding.actionButton.setBackgroundResource(R.drawable.home_dialog_episode_live_btn_bg);
        binding.actionIcon.setVisibility(View.VISIBLE);
        binding.actionLiveSvga.setVisibility(View.GONE);
        binding.actionText.setShadowLayer(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), Color.parseColor("#FF6400"));
        binding.actionText.setText("即将开课");

        binding.statusContainer.setVisibility(View.GONE);
    }

    public final void loadEpisodeData(@NonNull Episode episode) {
        // The load runs on the io scheduler and the result arrives on the main thread. The result
        // map is keyed by the simple class names of Episode and Ticket. If the dialog is no longer
        // showing, the result is dropped so no room is entered for a closed popup.
        EpisodeLoader.loadEpisodeByStatus(episode.getKePrefix(), episode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onSuccess(@NonNull Map<String, Object> data) {
                        if (!EpisodeDialog.this.isShowing()) {
                            return;
                        }
                        Episode episode = (Episode) data.get(Episode.class.getSimpleName());
                        Ticket ticket = (Ticket) data.get(Ticket.class.getSimpleName());
                        enterRoom(episode, ticket);
                    }

                    @Override
                    public void onFailed(int errCode, Throwable throwable) {
                        // On failure the error message is shown if it is non-empty, otherwise a
                        // fixed fallback text, and then the dialog closes.
                        ToastUtils.showShort(StringUtils.isEmpty(throwable.getMessage()) ? "数据加载失败" : throwable.getMessage());
                        dismiss();
                    }
                });
    }

    public final void enterRoom(@NonNull Episode episode, @NonNull Ticket ticket) {
        // createEngine assigns engine, so it must run before engine.enterRoom is called on the
        // next line.
        createEngine(episode);
        int code = engine.enterRoom(JsonUtils.toJson(ticket));
        // A non-negative code counts as entering the room; a negative code shows a toast and
        // closes the dialog.
        if (code >= 0) {
            engine.setOutputDataMute(true);
        } else {
            ToastUtils.showShort("进入房间失败");
            dismiss();
        }
    }

    public final void bindEpisodeInfo(@NonNull Episode episode) {
        // The 100 ms delay gives the title view a measured width before updateTitle compares the
        // text width against it.
        binding.title.postDelayed(() -> updateTitle(episode), 100);

        Teacher teacher = episode.getTeacher();
        // With no teacher, the avatar and name stay as inflated. The avatar is requested at 17 dp,
        // circle-cropped, and uses the default avatar as both placeholder and error image.
        if (teacher != null) {
            Glide.with(context)
                    .load(teacher.getAvatarUrl(DensityUtils.dp2px(17)))
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.drawable.user_avatar_default)
                            .error(R.drawable.user_avatar_default)
                    ).into(binding.teacherAvatar);
            binding.teacherName.setText(teacher.getName());
        }
        binding.time.setText(DateRangeFormat.formatTimeRange(episode.getStartTime(), episode.getEndTime()));

        // The emoji loops endlessly, and onRepeat fires at the end of each pass. emojiPlayed
        // therefore turns true after the first full pass, and each later pass retries the
        // transition while the other two gates are true.
        svgaParser.decodeFromAssets("home_dialog_episode_live_emoji.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                binding.emojiSvga.setVisibility(View.VISIBLE);
                binding.emojiSvga.setImageDrawable(new SVGADrawable(videoEntity));
                binding.emojiSvga.setLoops(0);
                binding.emojiSvga.setCallback(new SVGACallback() {
                    @Override
                    public void onRepeat() {
                        emojiPlayed = true;
                        if (keynoteReady && classStarted) {
                            playTransitionSvgaAnim();
                        }
                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onStep(int frame, double percentage) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
                binding.emojiSvga.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    /**
     * Returns the text width in pixels, measured with the cached 16sp bold paint.
     */
    public final float measureTitleWidth(String text) {
        if (titlePaint == null) {
            titlePaint = new Paint();
            titlePaint.setTextSize(DensityUtils.sp2px(16));
            titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return titlePaint.measureText(text);
    }

    private void updateTitle(Episode episode) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.title.getLayoutParams();
        // For example, a title that measures 420 px in a view measured at 300 px gets a 19 dp
        // bottom margin, and one that measures 250 px gets 25 dp. A view not yet measured reports
        // 0, so any non-empty title takes the 19 dp branch.
        if (measureTitleWidth(episode.getTitle()) > binding.title.getMeasuredWidth()) {
            layoutParams.bottomMargin = DensityUtils.dp2px(19);
        } else {
            layoutParams.bottomMargin = DensityUtils.dp2px(25);
        }
        binding.title.setLayoutParams(layoutParams);
        binding.title.setText(episode.getTitle());
    }

    public final void loadKeynote(LifecycleOwner activityContext, Episode episode) {
        // Built with the keynote container, this activity as lifecycle owner and the live engine.
        // A load failure only shows a toast, so keynoteReady stays false and the transition never
        // plays.
        new KeynotePresenter(binding.keynoteContainer.getContext(), activityContext, episode.getKePrefix(), episode, engine, binding.keynoteContainer, new KeynotePresenter.Listener() {
            @Override
            public void onLoaded() {
                keynoteReady = true;
                if (emojiPlayed && classStarted) {
                    playTransitionSvgaAnim();
                }
            }

            @Override
            public void onLoadFailed() {
                ToastHelper.showToast("课件下载失败");
            }

            @Override
            public void onLoadStarted() {

            }
        });
    }

    @SensorsDataInstrumented
    private void onCloseClicked(View view) {
        // The fade takes animDuration (200 ms) and dismisses when it ends. The close is recorded
        // with HomeDialogManager right away, not after the fade.
        fadeOutAndDismiss();
        markDismissed();
        // The tracking event is sent while the fade is still running, so it is recorded before the
        // dialog is gone.
        trackerProvider.get().put("floating_layer_operate", "关闭").track("fb_floating_layer_click");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    public static void trackClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Fades root from 1 to 0 over animDuration, and dismiss runs in onAnimationEnd, so the dialog
     * stays showing for those 200 ms.
     */
    public final void fadeOutAndDismiss() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(animDuration);
        alphaAnimation.setInterpolator(interpolator);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.getRoot().startAnimation(alphaAnimation);
    }

    public final void markDismissed() {
        // Records the close by dialogId with HomeDialogManager.
        com.vallenix.android.home.dialog.HomeDialogManager.getInstance().markClosed(dialogId);
    }

    @SensorsDataInstrumented
    private void onEnterPageClicked(View view) {
        // Clicks on the keynote card, the emoji container and the action button all land here. The
        // event is tracked even when jumpToEpisodePage drops the click because of its time check.
        jumpToEpisodePage();
        trackerProvider.get().put("floating_layer_operate", "进入页面").track("fb_floating_layer_click");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final void jumpToEpisodePage() {
        long ts = System.currentTimeMillis();
        // Example: a click at t=1000 routes, one at t=1300 is dropped (300 < 500), and one at
        // t=1600 routes because 1600 − 1000 = 600. lastClickTime moves only on clicks that pass.
        if (ts - lastClickTime < 500) {
            return;
        }
        lastClickTime = ts;

        RouteRequest.Builder builder = new RouteRequest.Builder();
        EpisodeDialogInfo.Image image = info.getImage();
        // A link type of 2 opens the link in the in-app browser route as its url parameter; any
        // other type uses the link itself as the route uri.
        if (image.getLinkType() == 2) {
            builder.uri("/browser")
                    .addParam("url", image.getLink());
        } else {
            builder.uri(image.getLink());
        }

        Router.getInstance().route(context, builder.build());
        // The popup closes after routing without markDismissed, so this exit is not recorded as a
        // user close.
        dismiss();
    }

    /**
     * Live look: an animated white SVGA replaces the static icon, and the status row shows the
     * green live SVGA with its text. Both decodes are asynchronous, and a decode error leaves that
     * view empty.
     */
    public final void showLiveState() {
        binding.actionButton.setBackgroundResource(R.drawable.home_dialog_episode_live_btn_bg);
        binding.actionIcon.setVisibility(View.GONE);
        binding.actionLiveSvga.setVisibility(View.VISIBLE);
        binding.actionText.setShadowLayer(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), Color.parseColor("#FF6400"));
        binding.actionText.setText("观看直播");
        svgaParser.decodeFromAssets("home_dialog_episode_live_white.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                binding.actionLiveSvga.setImageDrawable(new SVGADrawable(videoEntity));
                binding.actionLiveSvga.setLoops(0);
                binding.actionLiveSvga.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);

        // The status row is shown here, but when room info reports the class already started,
        // onRoomInfo hides it again right after this call.
        binding.statusContainer.setVisibility(View.VISIBLE);
        binding.statusLiveSvga.setVisibility(View.VISIBLE);
        binding.statusEndIcon.setVisibility(View.GONE);
        binding.statusText.setText("直播中");
        svgaParser.decodeFromAssets("home_dialog_episode_live_green.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                binding.statusLiveSvga.setImageDrawable(new SVGADrawable(videoEntity));
                binding.statusLiveSvga.setLoops(0);
                binding.statusLiveSvga.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);
    }

    /**
     * Replay look: a different button background and shadow colour, and the status row shows a
     * static end icon. No SVGA is started on this path.
     */
    public final void showReplayState() {
        binding.actionButton.setBackgroundResource(R.drawable.home_dialog_episode_replay_btn_bg);
        binding.actionIcon.setVisibility(View.VISIBLE);
        binding.actionLiveSvga.setVisibility(View.GONE);
        binding.actionText.setShadowLayer(DensityUtils.dp2px(2), 0, DensityUtils.dp2px(2), Color.parseColor("#FF7000"));
        binding.actionText.setText("观看回放");

        binding.statusContainer.setVisibility(View.VISIBLE);
        binding.statusLiveSvga.setVisibility(View.GONE);
        binding.statusEndIcon.setVisibility(View.VISIBLE);
        binding.statusText.setText("直播结束");
    }

    /**
     * Only the transition's delayed step calls this. It hides the emoji area, reveals the keynote
     * card and tag, and starts the looping danmu animation.
     */
    public final void showDanmu() {
        binding.emojiContainer.setVisibility(View.GONE);
        // emojiSvga is stopped and hidden only if it is still animating; otherwise its own
        // visibility is left unchanged, though its container is already hidden.
        if (binding.emojiSvga.isAnimating()) {
            binding.emojiSvga.stopAnimation(true);
            binding.emojiSvga.setVisibility(View.GONE);
        }

        binding.keynoteTag.setVisibility(View.VISIBLE);
        binding.keynoteCard.setVisibility(View.VISIBLE);

        svgaParser.decodeFromAssets("home_dialog_episode_live_danmu.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoEntity) {
                binding.danmuSvga.setVisibility(View.VISIBLE);
                binding.danmuSvga.setImageDrawable(new SVGADrawable(videoEntity));
                binding.danmuSvga.setLoops(0);
                binding.danmuSvga.startAnimation();
            }

            @Override
            public void onError() {

            }
        }, null);
    }
}
