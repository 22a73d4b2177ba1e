/*
 * Shows an exercise's solutions in a swipeable pager and wires the toolbar buttons around it.
 * render sets up the favorite, answer card, more menu, download and scratch buttons and builds a
 * pager adapter over the question ids. It then registers page listeners that store the selected
 * page, rebind the favorite state, load the question card for quick asks and refresh the index
 * header. For sheet type 3 the solution pages are followed by one extra return page, so listeners
 * and helpers check positions against the id count before indexing the list. viewModel,
 * extraViewModel and quickAskHelper are assigned in render and must exist before loadSolution
 * runs.
 */
package com.vallenix.android.gwy.question.exercise.solution.view;

import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.question.data.Exercise;
import com.vallenix.android.business.question.data.Sheet;
import com.vallenix.android.business.question.data.UserAnswer;
import com.vallenix.android.business.question.scratch.Scratch;
import com.vallenix.android.gwy.question.common.BaseSolutionFragment;
import com.vallenix.android.gwy.question.exercise.solution.ExerciseSolutionViewModel;
import com.vallenix.android.gwy.question.practice.ReturnFragment;
import com.vallenix.android.question.common.answercard.SolutionAnswerCardFragment;
import com.vallenix.android.business.question.data.Solution;
import com.vallenix.android.question.common.extra_service.QuestionCard;
import com.vallenix.android.question.common.extra_service.ExtraServiceViewModel;
import com.vallenix.android.question.common.extra_service.quick_ask.QuickAskHelper;
import com.vallenix.android.question.common.pdf.PdfHelper;
import com.vallenix.android.question.common.pdf.PdfInfo;
import com.vallenix.android.question.common.view.MoreMenu;
import com.vallenix.android.question.common.view.QuestionIndexView;
import com.vallenix.android.router.annotation.RequestParam;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FragmentPagerBase;
import unnamed.IndexFunction;
import unnamed.ScratchEntrance;
import unnamed.PrefStore;
import unnamed.ScreenUtils;
import unnamed.PageChangeListener;
import unnamed.FragmentUtils;
import unnamed.StringUtils;
import unnamed.Router;
import unnamed.DensityUtils;
import unnamed.PagerAdapterBase;
import unnamed.ExerciseHolder;
import unnamed.FavoriteHelper;
import unnamed.SheetHelper;
import unnamed.QuestionModeHelper;
import unnamed.QuestionIndexHelper;
import unnamed.SolutionPageViewModel;
import unnamed.SolutionViewContract;
import unnamed.DownloadPolicy;

public class PagerExerciseSolutionView implements SolutionViewContract {
    public final BaseActivity activity;
    @RequestParam
    public boolean supportTxyVideo;

    public PagerExerciseSolutionView(BaseActivity activity) {
        this.activity = activity;
        // Binds the @BindView fields below from the activity's window, so the activity's content
        // view must already be set when this object is built.
        ButterKnife.bind(this, activity);
        // Hands the launching intent's extras and this object to the router, whose injection
        // targets the @RequestParam fields.
        Router.getInstance().inject(activity.getIntent().getExtras(), this);
    }

    @BindView(com.vallenix.android.gwy.question.R.id.question_bar_download)
    public View barDownload;
    @BindView(com.vallenix.android.gwy.question.R.id.question_bar_favorite)
    public ImageView favoriteView;
    @BindView(com.vallenix.android.gwy.question.R.id.question_bar_answercard)
    public ImageView answerCardView;
    @BindView(com.vallenix.android.gwy.question.R.id.question_bar_more)
    public ImageView moreView;
    @BindView(com.vallenix.android.gwy.question.R.id.solution_bar)
    public View solutionBarView;
    @BindView(com.vallenix.android.gwy.question.R.id.solution_view_pager)
    public ViewPager viewPager;
    @BindView(com.vallenix.android.gwy.question.R.id.question_index)
    public QuestionIndexView questionIndex;
    @BindView(com.vallenix.android.gwy.question.R.id.question_bar_scratch)
    public View barScratch;
    @RequestParam
    public boolean hideSolution;

    @RequestParam
    public int from;

    @RequestParam
    public boolean onlyError;
    /**
     * Starts true; setupDownloadBar reads it only for non-paper sheets.
     */
    @RequestParam
    public boolean downloadEnable = true;

    /**
     * These three fields stay null until render runs; loadSolution dereferences the first and the
     * third.
     */
    public ExtraServiceViewModel extraViewModel;
    public SolutionPageViewModel viewModel;
    public QuickAskHelper quickAskHelper;

    public PagerAdapterBase createSolutionAdapter(@NonNull FragmentManager fm, String tag, List<Long> questionIds,
                                                  Sheet sheet, boolean supportTxyVideo, boolean hideSolution) {
        // Sheet type 3 wraps the solution pages in ReturnPagerAdapter, which adds one page after
        // the last question; a null sheet or any other type gets the plain adapter, whose count
        // equals the id count.
        if (sheet != null && sheet.getType() == 3) {
            return new ReturnPagerAdapter(fm, new SolutionPagerAdapter(fm, tag, questionIds, sheet, supportTxyVideo, hideSolution), sheet);
        } else {
            return new SolutionPagerAdapter(fm, tag, questionIds, sheet, supportTxyVideo, hideSolution);
        }
    }

    /** Appends a return page after the wrapped solution pages. */
    public static class ReturnPagerAdapter extends FragmentPagerBase {
        public final Sheet sheet;
        public final FragmentPagerBase solutionAdapter;

        public ReturnPagerAdapter(@NonNull FragmentManager fm, FragmentPagerBase solutionAdapter, Sheet sheet) {
            super(fm);
            this.solutionAdapter = solutionAdapter;
            this.sheet = sheet;
        }

        @Override
        public int getCount() {
            // One page more than the wrapped adapter: with 5 questions, positions 0 to 4 are
            // solutions and position 5 is the return page.
            return solutionAdapter.getCount() + 1;
        }

        @Override
        public float getPageWidth(int position) {
            if (position < solutionAdapter.getCount()) {
                return solutionAdapter.getPageWidth(position);
            } else {
                // The return page takes half the pager's width instead of a full page.
                return 0.5f;
            }
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position < solutionAdapter.getCount()) {
                return solutionAdapter.getItem(position);
            } else {
                // The return fragment gets the sheet name, or an empty title without a sheet, and
                // its first label is chosen by whether hasExerciseHistoryActivity reports true.
                return ReturnFragment.newInstance(sheet != null ? sheet.getName() : "",
                        ReturnFragment.hasExerciseHistoryActivity() ? "返回练习历史" : "返回首页", "继续练习");
            }
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    public static class SolutionPagerAdapter extends FragmentPagerBase {
        public List<Long> questionIds = new ArrayList<>();
        public String source;
        public final Sheet sheet;
        public boolean supportTxyVideo;
        public final boolean hideSolution;

        public SolutionPagerAdapter(@NonNull FragmentManager fm, String tag, List<Long> questionIds,
                                    Sheet sheet, boolean supportTxyVideo, boolean hideSolution) {
            super(fm);
            this.source = tag;
            this.sheet = sheet;
            this.supportTxyVideo = supportTxyVideo;
            this.hideSolution = hideSolution;
            // When StringUtils.isEmpty reports the list empty, the field keeps its own empty list
            // and getCount returns 0; otherwise the caller's list is held by reference, not
            // copied.
            if (!StringUtils.isEmpty(questionIds)) {
                this.questionIds = questionIds;
            }
        }

        @Override
        public int getCount() {
            return questionIds.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Reads sheet.name and sheet.type. A null sheet gives an empty name and no sheet type.
            BaseSolutionFragment fragment = BaseSolutionFragment.newInstance(source, questionIds.get(position),
                    sheet != null ? sheet.name : "", supportTxyVideo, hideSolution);
            // Item id 4 stays visible only when the source allows the more options, a sheet exists
            // and DownloadPolicy accepts its type; failing any one of the three hides it.
            if (!DownloadPolicy.isMoreEnabled(source) || sheet == null
                    || !DownloadPolicy.isMoreSheetType(sheet.type)) {
                List<Integer> hideItemIds = new ArrayList<>();
                hideItemIds.add(4);
                fragment.setHideItemIds(hideItemIds);
            }
            return fragment;
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @SensorsDataInstrumented
    private void onAnswerCardClick(View v) {
        // The answer card is added over the whole activity content, with onlyError passed through.
        Fragment fragment = SolutionAnswerCardFragment.newInstance(onlyError);
        FragmentUtils.addFragment(activity.getSupportFragmentManager(), fragment, android.R.id.content, 0, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMoreClick(View v) {
        new MoreMenu.Builder().build(activity).showAsDropDown(moreView, 0, DensityUtils.dp2px(6f));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void render(String tag, ExerciseSolutionViewModel holder, int position, List<Long> questionIds) {
        // Download starts hidden and the card and favorite buttons disabled; setupDownloadBar may
        // show download again, and the card button is enabled once its listener is set below.
        barDownload.setVisibility(View.GONE);
        answerCardView.setEnabled(false);
        favoriteView.setEnabled(false);
        ScreenUtils.setVisible(favoriteView, DownloadPolicy.canFavorite(tag));
        Exercise exercise = holder.getExercise();
        // getExercise must return non-null here; its id feeds the saved page key, the quick ask
        // helper and the scratch cache keys.
        long exerciseId = exercise.getId();

        // Favorite shows only when the tag allows it and the exercise has no sheet or one
        // DownloadPolicy accepts; this replaces the visibility set just above and gates every
        // favorite binding below.
        boolean couldFavorite = (exercise.sheet == null || DownloadPolicy.isFavoriteSheet(exercise.sheet)) && DownloadPolicy.canFavorite(tag);
        ScreenUtils.setVisible(favoriteView, couldFavorite);
        // Scoped to the activity, so any other caller using this activity as owner gets the same
        // instance with this tag and id list.
        viewModel = new ViewModelProvider(activity).get(SolutionPageViewModel.class);
        viewModel.setTag(tag);
        viewModel.setQuestionIds(questionIds);
        answerCardView.setOnClickListener(this::onAnswerCardClick);
        answerCardView.setEnabled(true);
        moreView.setOnClickListener(this::onMoreClick);

        setupDownloadBar(tag, holder);

        extraViewModel = new ViewModelProvider(activity).get(ExtraServiceViewModel.class);
        // A from value of 22 selects 5 instead of 1 for the second argument; the values are passed
        // through unchanged.
        extraViewModel.init(tag, from == 22 ? 5 : 1, Arrays.asList(1, 2), holder);
        quickAskHelper = new QuickAskHelper(activity, activity.findViewById(android.R.id.content), tag, exerciseId, 3);

        PagerAdapterBase adapter = createSolutionAdapter(activity.getSupportFragmentManager(),
                tag, questionIds, exercise.sheet,
                supportTxyVideo, hideSolution);
        viewPager.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new PageChangeListener(viewPager));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int page) {
                // Positions at or past the id count are the return page and are skipped, so no
                // position is stored and no favorite or card is loaded for it.
                if (page < questionIds.size()) {
                    // Stores the selected position under a key built from tag, exercise id and
                    // onlyError.
                    PrefStore.putInt("module_gwy_question", QuestionIndexHelper.getIndexKey(tag, exerciseId, onlyError), page);
                    if (couldFavorite) {
                        FavoriteHelper.bindFavorite(viewModel, favoriteView, questionIds.get(page), activity);
                    }
                    loadSolution(questionIds.get(page));
                }
            }
        });

        // The header's count comes from the holder's own id list, not the passed questionIds;
        // updateIndex drops positions outside that count, and the providers guard positions past
        // the passed list.
        QuestionIndexPageListener indexListener = new QuestionIndexPageListener(questionIndex, holder.getQuestionIds().size(),
                p -> getSheetTitle(questionIds, exercise, holder, p),
                p -> getQuestionNumber(questionIds, holder, p),
                p -> getQuestionMode(questionIds, holder, p));
        viewPager.addOnPageChangeListener(indexListener);

        if (StringUtils.isNotEmpty(questionIds)) {
            // Updates the header once up front with the position clamped into the list: position 7
            // with 5 ids gives 4, position -1 gives 0.
            indexListener.onPageSelected(Math.min(questionIds.size() - 1, Math.max(0, position)));
        }

        // ViewPager does not dispatch onPageSelected when asked for the item it already shows, so
        // for position 0 the card and favorite are loaded directly; any other position goes
        // through setCurrentItem and the listener above.
        if (position == 0 && StringUtils.isNotEmpty(questionIds)) {
            loadSolution(questionIds.get(0));
            if (couldFavorite) {
                FavoriteHelper.bindFavorite(viewModel, favoriteView, questionIds.get(0), activity);
            }
        } else {
            viewPager.setCurrentItem(position);
        }
        ScratchEntrance scratchEntrance = new ScratchEntrance(tag, exercise);
        // The scratch callback acts on whichever page is current when it fires.
        scratchEntrance.bindView(barScratch, scratch -> applyScratch(questionIds, exerciseId, scratch));
    }

    public final void setupDownloadBar(String tag, ExerciseHolder holder) {
        Exercise exercise = holder.getExercise();
        // Without an exercise or sheet no listener is attached and the button keeps its
        // visibility; render hides it before calling here.
        if (exercise != null && exercise.sheet != null) {
            // Paper sheets always show the button and request a paper PDF; other sheets request an
            // exercise PDF and show the button only when downloadEnable is true and the tag
            // permits download.
            if (SheetHelper.isPaperSheet(exercise.getSheet())) {
                barDownload.setOnClickListener(v -> {
                    PdfInfo.Builder pdfInfoBuilder = null;
                    pdfInfoBuilder = pdfInfoBuilder.ofPaper(tag, exercise.getId(), exercise.sheet.name);
                    PdfHelper.download(activity, pdfInfoBuilder);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                ScreenUtils.setVisible(barDownload, true);
            } else {
                barDownload.setOnClickListener(v -> {
                    PdfInfo.Builder pdfInfoBuilder = null;
                    pdfInfoBuilder = pdfInfoBuilder.ofExercise(tag, exercise.getId(), exercise.sheet.name);
                    PdfHelper.download(activity, pdfInfoBuilder);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                ScreenUtils.setVisible(barDownload, downloadEnable && DownloadPolicy.canDownload(tag));
            }

        }
    }

    @Override
    public int getCurrentIndex() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void setCurrentIndex(int p) {
        // Ignores indexes outside the adapter, whose count includes the return page when one is
        // appended; an adapter must already be set, so call only after render.
        if (p >= 0 && p < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(p);
        }
    }

    /**
     * Refreshes the question index header from three per-position lookups; only page selection
     * matters and scroll callbacks do nothing.
     */
    public static class QuestionIndexPageListener implements ViewPager.OnPageChangeListener {
        public final QuestionIndexView indexView;
        public final int count;
        public final IndexFunction<Integer, String> titleProvider;
        public final IndexFunction<Integer, Integer> indexProvider;
        public final IndexFunction<Integer, QuestionIndexView.Mode> modeProvider;

        public QuestionIndexPageListener(QuestionIndexView indexView, int count,
                                         IndexFunction<Integer, String> titleProvider,
                                         IndexFunction<Integer, Integer> indexProvider,
                                         IndexFunction<Integer, QuestionIndexView.Mode> modeProvider) {
            this.indexView = indexView;
            this.count = count;
            this.titleProvider = titleProvider;
            this.indexProvider = indexProvider;
            this.modeProvider = modeProvider;
        }

        public final void updateIndex(int p) {
            if (p >= 0 && p < count) {
                // With no index provider the raw position is shown; titleProvider and modeProvider
                // have no such fallback and must be set.
                int index = indexProvider == null ? p : indexProvider.apply(p);
                indexView.update(titleProvider.apply(p), count, index, modeProvider.apply(p));
            }
        }

        @Override
        public void onPageSelected(int p) {
            updateIndex(p);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    public final void loadSolution(long questionId) {
        // A card already held by extraViewModel is bound at once; otherwise an observer tied to
        // the activity's lifecycle binds the card when its data arrives, and the load is requested
        // after the observer is registered. Each call for an uncached id registers another
        // observer.
        if (extraViewModel.getQuestionCard(questionId) != null) {
            quickAskHelper.bindQuestionCard(questionId, extraViewModel.getQuestionCard(questionId));
        } else {
            extraViewModel.getQuestionCardData(questionId).observe(activity, questionCard -> attachQuestionCard(questionId, questionCard));
            extraViewModel.loadQuestionCard(questionId);
        }
    }

    private void attachQuestionCard(long questionId, QuestionCard questionCard) {
        quickAskHelper.bindQuestionCard(questionId, questionCard);
    }

    public static String getSheetTitle(List<Long> questionIds, Exercise exercise,
                                       ExerciseSolutionViewModel holder, Integer position) {
        // Past the list is the return page, which has no title.
        if (position >= questionIds.size()) {
            return null;
        }
        // A non-empty sheet name is used for every question; otherwise the title is the solution's
        // source, so the holder must have a solution for that id.
        if (exercise.getSheet() != null && StringUtils.isNotEmpty(exercise.getSheet().getName())) {
            return exercise.getSheet().getName();
        }
        return holder.getSolution(questionIds.get(position)).source;
    }

    public static Integer getQuestionNumber(List<Long> questionIds, ExerciseSolutionViewModel holder, Integer position) {
        if (position >= questionIds.size()) {
            // Past the list reports the list size, for example 5 with 5 questions.
            return questionIds.size();
        }
        return holder.indexOfQuestion(questionIds.get(position));
    }

    public static QuestionIndexView.Mode getQuestionMode(List<Long> questionIds, ExerciseSolutionViewModel holder, Integer position) {
        if (position >= questionIds.size()) {
            // The return page is shown in the mode for a solution without an answer.
            return QuestionIndexView.Mode.SOLUTION_NO_ANSWER;
        }
        long id = questionIds.get(position);
        Solution solution = holder.getSolution(id);
        UserAnswer answer = holder.getUserAnswer(id);
        // A missing user answer passes null as the answer; the status lookup uses the solution's
        // own id, so a solution must exist for the question.
        return QuestionModeHelper.getMode(solution, answer == null ? null : answer.answer, holder.getQuestionStatus(solution.id));
    }

    private void applyScratch(List<Long> questionIds, long exerciseId, Scratch scratch) {
        int position = getCurrentIndex();
        // Only solution pages open the scratch; on the return page nothing happens.
        if (position >= 0 && position < questionIds.size()) {
            scratch.show(activity, viewPager, buildCacheKey(exerciseId, questionIds.get(position)));
        }
    }

    public static String buildCacheKey(long exerciseId, long questionId) {
        // Exercise 12 and question 345 give solution_pager_exercise_12_345, so each question of
        // each exercise gets its own key.
        return String.format("solution_pager_exercise_%s_%s", exerciseId, questionId);
    }
}
