/*
 * Shows a dismissible banner for live episodes that closes itself after a three-second countdown.
 * bind is the entry point. It inflates a single-episode or multiple-episode layout by list size,
 * fills the text and avatar, wires the panel and close taps, and starts the countdown. The close
 * tap and the countdown share the disposable and the closed flag, so whichever ends first calls
 * onClose and the other does nothing. bind must run before showTeacher or showMultipleEpisodes,
 * because it sets the views they write to.
 */
package com.vallenix.android.home.liveremind;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.module.home.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.concurrent.TimeUnit;

import com.vallenix.android.retrofit.observer.ApiObserver;
import io.reactivex.disposables.Disposable;
import unnamed.EpisodeLauncher;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImageUrls;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import unnamed.StatisticsLogger;
import io.reactivex.ObservableTransformer;
import unnamed.StringUtils;
import io.reactivex.functions.Consumer;

public class LiveRemindView extends RelativeLayout {

    /**
     * Handle of the running countdown, captured when it subscribes. bind and the close tap dispose
     * it so an old timer cannot reach onClose.
     */
    public Disposable disposable;
    public ImageView avatarView;
    public TextView messageView;

    /**
     * Set by whichever comes first, the close tap or the countdown end, so the other path cannot
     * call onClose a second time. bind stops the previous countdown and resets it.
     */
    public boolean closed = false;

    public interface OnCloseListener {
        public void onClose();
    }

    public LiveRemindView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.live_remind_view_bg);
    }

    public LiveRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.live_remind_view_bg);
    }

    /**
     * Static so the lambda in bind can pass in the size and bean it captured. The click event is
     * logged first on every path, and trackViewOnClick runs before each return.
     */
    @SensorsDataInstrumented
    public static void onPanelClick(int size, final LiveRemindBean liveRemindBean, final HomeEpisodeRemindLogic.RemindClickListener remindClickListener, View v) {
        StatisticsLogger.logEvent(20012023L);
        if (size <= 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Read before branching but used only when size is 1. Any size above 0 means index 0
        // exists.
        LiveRemindBean.LiveEpisodeBean bean = liveRemindBean.getLiveEpisodeList().get(0);
        if (size == 1) {
            EpisodeLauncher.launch(v.getContext(),
                    bean.getKePrefix(),
                    bean.getEpisode().getId(),
                    bean.getBizType(),
                    bean.getBizId());
        } else {
            // With two or more episodes, none is launched; the listener gets the "profile" action
            // instead.
            remindClickListener.onRemindAction("profile");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onCloseClick(final OnCloseListener onCloseListener, View v) {
        // Logged even when the banner is already closed, because it comes before the guard below.
        StatisticsLogger.logEvent(20012024L);
        if (closed) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        closed = true;
        // Stopping the timer here keeps its last tick from calling onClose after the listener has
        // already run.
        if (disposable != null) {
            disposable.dispose();
        }
        onCloseListener.onClose();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Ticks once a second on an io scheduler and updates the label on the main thread. interval
     * emits 0, 1 and 2 before take(3) completes, so the text reads 3s, 2s and 1s at one, two and
     * three seconds. The tick with value 2 closes the banner unless a tap already did. A null
     * countdownView skips the timer, so the banner then closes only by tap.
     */
    @SuppressLint("SetTextI18n")
    public final void startCountdown(final TextView countdownView, final OnCloseListener onCloseListener) {
        if (countdownView == null) {
            return;
        }
        Observable.interval(1, TimeUnit.SECONDS)
                .take(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ObservableTransformer<Long, Long>() {
                    @Override
                    public Observable<Long> apply(Observable<Long> upstream) {
                        return upstream.doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable d) throws Exception {
                                // Storing the handle at subscription, before any tick, lets bind
                                // or the close tap cancel the timer even within its first second.
                                disposable = d;
                            }
                        });
                    }
                })
                .subscribe(new ApiObserver<Long>() {
                    @Override
                    public void onNext(Long time) {
                        super.onNext(time);
                        countdownView.setText(3 - time + "s");
                        if (time == 2L && !closed) {
                            closed = true;
                            onCloseListener.onClose();
                        }
                    }
                });
    }

    public void bind(HomeEpisodeRemindLogic.RemindClickListener remindClickListener, LiveRemindBean liveRemindBean, final OnCloseListener onCloseListener) {
        // Returns before disposing, so on these inputs the view keeps whatever banner and
        // countdown it already had.
        if (onCloseListener == null || liveRemindBean == null || StringUtils.isEmpty(liveRemindBean.getLiveEpisodeList())) {
            return;
        }

        // A rebind cancels the previous timer and clears closed, so the new banner can close
        // exactly once.
        if (disposable != null) {
            disposable.dispose();
        }
        closed = false;
        setVisibility(VISIBLE);
        final int size = liveRemindBean.getLiveEpisodeList().size();
        int layoutId = (size == 1) ? R.layout.live_remind_single_episode : R.layout.live_remind_multiple_episode;
        // Clearing the old children keeps the previous layout from stacking with the new one. The
        // lookups below read ids from whichever layout was just inflated.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        messageView = findViewById(R.id.remindMessage);
        avatarView = findViewById(R.id.avatar);
        // A size of 1 shows the teacher of the only episode; larger sizes show only the count.
        if (size > 1) {
            showMultipleEpisodes(size);
        } else if (size > 0) {
            LiveRemindBean.LiveEpisodeBean episodeBean = liveRemindBean.getLiveEpisodeList().get(0);
            showTeacher(episodeBean.getEpisode().getTeacher());
        }

        // size and bean are captured now, so a tap acts on the list given to this bind call.
        findViewById(R.id.remindPanel).setOnClickListener(v -> LiveRemindView.onPanelClick(size, liveRemindBean, remindClickListener, v));
        findViewById(R.id.closePanel).setOnClickListener(v -> onCloseClick(onCloseListener, v));
        startCountdown((TextView) findViewById(R.id.remainingTime), onCloseListener);
    }

    public void showMultipleEpisodes(int count) {
        // For a count of 3 the text becomes "您有 3 节课程直播中...", with the spaces kept around the
        // number.
        String message = "您有 ".concat(String.valueOf(count)).concat(" 节课程直播中...");
        messageView.setText(message);
    }

    public void showTeacher(Teacher teacher) {
        messageView.setText(teacher.getName());
        // ImageUrls turns the avatar key into a URL and the image is circle-cropped. The grey
        // round logo stands in while loading and on failure.
        com.bumptech.glide.Glide.with(avatarView).load(ImageUrls.getImageUrl(teacher.getAvatar()))
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.fb_logo_circle_gray).error(R.drawable.fb_logo_circle_gray))
                .into(avatarView);
    }
}
