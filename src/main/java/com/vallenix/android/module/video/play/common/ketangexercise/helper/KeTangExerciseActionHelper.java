/*
 * Drives the single exercise/report button added to a video player's action bar, plus an optional
 * group rank panel. attach must run first: it inflates and adds the button view and stores the
 * activity, which every other instance method uses through actionView or the ViewModel.
 * showExerciseAction and showReportAction retarget the same button, either to open the exercise or
 * to open its solution or analysis, and record the offered exercise (or null) in an
 * activity-scoped ViewModel. For group sheets, bindGroupRankEntry wires a rank entry whose click
 * fetches GroupRank data on an IO thread and renders it on the main thread through one lazily
 * created GroupRankHelper. Route opening returns early while the activity is in picture-in-picture
 * mode.
 */
package com.vallenix.android.module.video.play.common.ketangexercise.helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.video.R;
import com.vallenix.android.module.video.play.common.ketangexercise.data.KeTangExercise;
import com.vallenix.android.module.video.play.common.ketangexercise.statistics.GroupRank;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.BaseApiObserver;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.BaseViewModel;
import unnamed.ExerciseApi;
import unnamed.GroupRankApi;
import unnamed.GroupRankHelper;
import unnamed.LiveGroupNavigator;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.RouteRequest;
import unnamed.Router;
import io.reactivex.schedulers.Schedulers;
import unnamed.Tracker;
import unnamed.ValueCallback2;
import unnamed.ViewHelper;

public class KeTangExerciseActionHelper {

    /**
     * Set by attach; every instance method except the static ones dereferences it, so none may run
     * before attach.
     */
    public ViewHelper actionView;
    public FbActivity activity;
    /**
     * Supplied by the constructor's caller and handed unchanged to
     * LiveGroupNavigator.showLiveGroupDialog each time a group dialog is shown.
     */
    public final AtomicReference<Dialog> dialogRef;
    /**
     * True only while the last bound exercise is a group sheet; combined with groupRankEnabled to
     * decide the entry's visibility.
     */
    public boolean hasGroupRankEntry;

    /**
     * Created on the first showGroupRank call with that call's parent and reused afterwards, even
     * if a later call passes a different parent.
     */
    public GroupRankHelper groupRankHelper;
    public boolean groupRankEnabled;

    public KeTangExerciseActionHelper(AtomicReference<Dialog> dialogRef) {
        this.dialogRef = dialogRef;
    }



    /**
     * Returns without navigating in picture-in-picture mode; otherwise opens the exercise route
     * with downloads off, isViewMode taken from isFinished, request code 0x20E and
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    public static void openExercisePage(Context context, String prefix, long exerciseId, boolean isFinished, long episodeId) {
        // The cast to FbActivity runs only on API 26 and above, where isInPictureInPictureMode
        // exists, so there context must be an FbActivity.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (((FbActivity) context).isInPictureInPictureMode()) {
                return;
            }
        }
        Router router = Router.getInstance();
        // Example: prefix "abc" and exerciseId 42 give "/ketang/abc/exercise/42".
        RouteRequest routeRequest = (new RouteRequest.Builder()).path(String.format(Locale.CHINESE, "/ketang/%s/exercise/%d", prefix, exerciseId))
                            .addParam("downloadEnable", Boolean.FALSE)
                            .addParam("isViewMode", isFinished)
                            .addParam("episodeId", episodeId)
                            .requestCode(0x20E)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .build();
        router.open(context, routeRequest);
    }
    public void attach(@NonNull FbActivity activity, @NonNull ViewGroup actionBarParent, boolean groupRankEntryEnabled) {
        this.activity = activity;
        this.groupRankEnabled = groupRankEntryEnabled;
        // Inflating against actionBarParent with attachToRoot false gives the view that parent's
        // layout params while leaving the add to the explicit addView below.
        View actionView = LayoutInflater.from(activity).inflate(R.layout.ketang_video_exercise_entry, actionBarParent, false);
        View exerciseActionBar = actionView;
        // 把 exerciseActionBar 添加到 actionBarParent
        actionBarParent.addView(exerciseActionBar);
        this.actionView = new ViewHelper(exerciseActionBar);
        // INVISIBLE keeps the button's space in the bar until a show method makes it visible.
        this.actionView.setVisibility(R.id.action, View.INVISIBLE);
    }

    /**
     * Clearing the ViewModel's exercise first means getExercise returns null while the button
     * offers the report rather than the exercise.
     */
    public void showReportAction(boolean isLive, String prefix, KeTangExercise exercise, final ViewGroup groupRank, long sectionId, long episodeId, int delay, long playTime) {
        getExerciseViewModel().setExercise(null);
        this.actionView.setVisibility(R.id.action, View.VISIBLE)
           .setText(R.id.text, "报告")
           .setImageResource(R.id.icon, R.drawable.ketang_question_video_report_step)
           .setOnClickListener(R.id.action, view -> onReportClick(prefix, exercise, view));
        bindGroupRankEntry(isLive, groupRank, prefix, exercise, sectionId, episodeId, delay, playTime);

        // Without a visible rank panel there is nothing to refresh, so no delayed load is
        // scheduled.
        if (groupRank == null || groupRank.getVisibility() != View.VISIBLE) {
            return;
        }
        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a looper thread; the posted task rechecks visibility when it runs 2000 ms later.
        new Handler().postDelayed(() ->
                loadGroupRankIfVisible(groupRank, prefix, sectionId, episodeId, delay, playTime), 2000L);

    }

    public static void openSolutionOrAnalysis(Context context, String prefix, long exerciseId) {
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            if (((FbActivity) context).isInPictureInPictureMode()) {
                return;
            }
        }
        // Wrapped in a Runnable so the shenlun branch can fall back to the solution page from
        // inside the async callback.
        Runnable openSolutionAction = () -> openSolution(prefix, exerciseId, context);

        // TextUtils.equals accepts null, so a null prefix takes the else branch and opens the
        // solution directly.
        if (TextUtils.equals(prefix, "shenlun")) {
            ExerciseApi.create(prefix)
                    .getExercise(exerciseId, null).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseApiObserver<Exercise>() {
                        @Override
                        public void onSuccess(Exercise data) {
                            // A response without a sheet cannot be checked for its type, so it
                            // falls back to the solution page.
                            if (data.getSheet() == null) {
                                openSolutionAction.run();
                                return;
                            }
                            // only sheet type 176 opens the analysis page
                            if (data.getSheet().getType() != 176) {
                                openSolutionAction.run();
                            } else {
                                Router router = Router.getInstance();
                                // Example: prefix "shenlun" gives the path "/shenlun/analysis",
                                // with the exercise id sent as a parameter rather than in the
                                // path.
                                RouteRequest routeRequest = (new RouteRequest.Builder())
                                                .path(String.format("/%s/analysis", prefix))
                                                .addParam("exerciseId", exerciseId)
                                                .build();
                                router.open(context, routeRequest);
                            }
                        }
                    });
        } else {
            openSolutionAction.run();
        }
    }

    /**
     * data is null when the fetch failed, and is passed to render as is.
     */
    public final void showGroupRank(ViewGroup parent, GroupRank data) {
        if (groupRankHelper == null) {
            groupRankHelper = new GroupRankHelper(parent);
        }
        groupRankHelper.render(data);
    }

    public static void openExercise(String prefix, KeTangExercise exercise, long sectionId, Context context) {
        // The exercise's tikuExerciseId and finished flag become the route's id and view mode;
        // sectionId is forwarded as the page's episodeId.
        openExercisePage(context, prefix, exercise.getTikuExerciseId(), exercise.isFinished(), sectionId);
    }

    /**
     * Uses the activity stored by attach, so it returns the same activity-scoped instance that
     * other callers of getViewModel see.
     */
    public final KeTangExerciseViewModel getExerciseViewModel() {
        return KeTangExerciseActionHelper.getViewModel(activity);
    }

    /**
     * Requires a non-null exercise, because getLiveGroup and bindGroupRankEntry dereference it.
     */
    public void showExerciseAction(boolean isLive, String prefix, KeTangExercise exercise, ViewGroup groupRank,  long sectionId, long episodeId, int delay, long playTime, boolean autoOpen) {
        getExerciseViewModel().setExercise(exercise);
        // The lambda is captured once so the click listener, the live-group dialog callback and
        // auto-open all start the same navigation.
        ValueCallback2<Context> openExerciseAction = (ValueCallback2<Context>) context -> openExercise(prefix, exercise, sectionId, context);
        this.actionView.setVisibility(R.id.action, View.VISIBLE)
                .setText(R.id.text, "练习")
                .setImageResource(R.id.icon, R.drawable.ketang_question_video_exercise_step)
                .setOnClickListener(R.id.action, view -> handleActionClick(openExerciseAction, view));
        // Hides any rank panel left from a previous report; the panel is shown again only through
        // fetchGroupRank and showGroupRank.
        if (groupRank != null) {
            groupRank.setVisibility(View.GONE);
        }
        bindGroupRankEntry(isLive, groupRank, prefix, exercise, sectionId, episodeId, delay, playTime);
        // With a live group, auto-open waits for the group dialog, whose callback opens the
        // exercise using the stored activity.
        if (exercise.getLiveGroup() != null && autoOpen) {
            LiveGroupNavigator.showLiveGroupDialog(activity, exercise, () -> runWithActivity(openExerciseAction), dialogRef);
        } else if (autoOpen) {
            // The action view was inflated from the activity in attach, so its context is that
            // activity.
            openExerciseAction.accept(this.actionView.getView(R.id.action).getContext());
        }
    }

    public static void openSolution(String prefix, long exerciseId, Context context) {
            // Example: prefix "abc" and exerciseId 42 give "/abc/exercise/42/solution".
            String path =String.format("/%s/exercise/%s/solution", prefix, exerciseId);
        Router router=Router.getInstance();
        RouteRequest routeRequest=(new RouteRequest.Builder()).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).path(path).build();
        router.open(context, routeRequest);
    }

    /**
     * A new factory is built on each call, but ViewModelProvider calls create only when the
     * activity's store has no KeTangExerciseViewModel yet, so one instance is shared per activity.
     */
    public static KeTangExerciseViewModel getViewModel(FragmentActivity activity) {
        ViewModelProvider.Factory factory = new KeTangExerciseViewModel.ViewModelFactory();
       return new ViewModelProvider(activity, factory).get(KeTangExerciseViewModel.class);
    }

    /**
     * Leaves the group rank entry's visibility as it was; only the main action is hidden.
     */
    public void hideAction() {
        this.actionView.setVisibility(R.id.action, View.INVISIBLE);
        getExerciseViewModel().setExercise(null);
    }

    /**
     * The request runs on an IO thread and its result is delivered on the main thread; on failure,
     * showGroupRank still runs with null instead of data.
     */
    public final void fetchGroupRank(ViewGroup parent, String prefix, long sectionId, long episodeId, int delay, long playTime) {
        GroupRankApi.create().getGroupRank(sectionId, episodeId, delay, prefix, playTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseApiObserver<BaseRsp<GroupRank>>() {
                    @Override
                    public void onSuccess(BaseRsp<GroupRank> data) {
                        showGroupRank(parent, data.getData());
                    }

                    @Override
                    public void onFailed(int errorCode, Throwable e) {
                        showGroupRank(parent, null);
                    }
                });
    }

    /**
     * Holds the exercise the button currently offers, or null once a report is shown or the action
     * is hidden.
     */
    public static class KeTangExerciseViewModel extends BaseViewModel {

        public KeTangExercise exercise;

        public KeTangExercise getExercise() {
            return exercise;
        }

        public void setExercise(KeTangExercise exercise) {
            this.exercise = exercise;
        }

        public static class ViewModelFactory implements ViewModelProvider.Factory {

            /**
             * Private, so only code inside KeTangExerciseActionHelper, such as getViewModel, can
             * build the factory.
             */
            private ViewModelFactory() {}

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // modelClass is ignored; the unchecked cast holds only when
                // KeTangExerciseViewModel is requested, as getViewModel does.
                return (T) new KeTangExerciseViewModel();
            }
        }
    }

    public void updateGroupRankEntry(boolean groupRankEntryEnabled) {
        groupRankEnabled = groupRankEntryEnabled;
        // Re-enabling shows the entry again without rebinding, since the click listener from
        // bindGroupRankEntry stays in place.
        actionView.setVisible(R.id.group_rank_entry, groupRankEnabled && hasGroupRankEntry);
    }

    public final void bindGroupRankEntry(boolean isLive, ViewGroup groupRank, String prefix, KeTangExercise exercise, long sectionId, long episodeId, int delay, long playTime) {
        // Example: episodeSheetType 2 with groupRankEnabled false hides the entry but sets
        // hasGroupRankEntry, so a later updateGroupRankEntry(true) shows it.
        if (exercise.getEpisodeSheetType() != KeTangExercise.SHEET_TYPE_GROUP) {
            actionView.setVisible(R.id.group_rank_entry, false);
            hasGroupRankEntry = false;
            return;
        }
        actionView.setVisible(R.id.group_rank_entry, groupRankEnabled);
        actionView.setOnClickListener(R.id.group_rank_entry, view -> onGroupRankClick(groupRank, prefix, sectionId, episodeId, delay, playTime, isLive, view));
        hasGroupRankEntry = true;
    }

    private void loadGroupRankIfVisible(ViewGroup groupRank, String prefix, long sectionId, long episodeId, int delay, long playTime) {
        // The panel may have been hidden during the 2000 ms delay, in which case nothing is
        // fetched.
        if (groupRank.getVisibility() != View.VISIBLE) {
            return;
        }
        fetchGroupRank(groupRank, prefix, sectionId, episodeId, delay, playTime);
    }
    /**
     * Refreshes the rank panel on every click, then records the click; sectionId is sent under the
     * "episode_id" key.
     */
    @SensorsDataInstrumented
    private void onGroupRankClick(ViewGroup parent, String prefix, long sectionId, long episodeId, int delay, long playTime, boolean isLive, View view) {
        fetchGroupRank(parent, prefix, sectionId, episodeId, delay, playTime);
        Tracker.create().put("episode_id", sectionId).put("is_live", String.valueOf(isLive)).track("fb_member_group_click");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Runs the open action with the stored activity rather than a view's context, for the
     * live-group dialog callback.
     */
    private void runWithActivity(ValueCallback2<Context> openExerciseAction) {
        openExerciseAction.accept(this.activity);
    }
    /**
     * Opens the report for the exercise's tikuExerciseId, then records the click for analytics.
     */
    @SensorsDataInstrumented
    public static void onReportClick(String prefix, KeTangExercise exercise, View view) {
        openSolutionOrAnalysis(view.getContext(), prefix, exercise.getTikuExerciseId());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    /**
     * Runs the open action with the clicked view's context, then records the click for analytics.
     */
    @SensorsDataInstrumented
    public static void handleActionClick(ValueCallback2<Context> openExerciseAction, View view) {
        openExerciseAction.accept(view.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
