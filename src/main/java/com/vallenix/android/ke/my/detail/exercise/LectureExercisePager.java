/*
 * Pages through one lecture's exercises as a single list: every pending exercise first, then the
 * finished ones, with a header row before each section. Two endpoints serve the sections.
 * refreshTotals reads both totals, and loadPage uses them to choose which endpoint, or which pair
 * of endpoints, fills the next page of 20. The paging key, ExerciseCount, counts how many real
 * pending and finished items have been loaded so far. Those counts become the offsets for the next
 * request and also decide hasMore.
 */
package com.vallenix.android.ke.my.detail.exercise;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.ke.R;
import com.vallenix.android.retrofit.data.BaseRsp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.EmptyObserver;
import unnamed.CouponApi;
import io.reactivex.Observable;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;

public class LectureExercisePager extends PagingViewModel<LectureExercise, LectureExercisePager.ExerciseCount> {

    public final String kePrefix;
    public final long lectureId;

    /**
     * firstTotal is the pending count and secondTotal the finished count, both as reported by the
     * servers. loadPage depends on them, so refreshTotals has to finish before any page is loaded.
     */
    private int firstTotal;
    private int secondTotal;
    private boolean hasMore = true;

    public LectureExercisePager(String kePrefix, long lectureId) {
        // The page size of 20 is the same 20 that loadPage uses as its request limit.
        super(20);
        this.kePrefix = kePrefix;
        this.lectureId = lectureId;
    }

    @Override
    public ExerciseCount getInitialKey() {
        return new ExerciseCount();
    }

    @Override
    public ExerciseCount getNextKey(ExerciseCount pagingStartTag, List<LectureExercise> data) {
        int pendingDelta = 0;
        int finishDelta = 0;
        for (LectureExercise commentItem : data) {
            if (commentItem.getFinishStatusTitle() != null) {
                continue;
            }
            if (commentItem.getStatus() == LectureExercise.STATUS_FINISHED) {
                finishDelta++;
            } else {
                pendingDelta++;
            }
        }
        ExerciseCount into = new ExerciseCount();
        into.pendingCount = pagingStartTag.pendingCount + pendingDelta;
        into.finishedCount = pagingStartTag.finishedCount + finishDelta;
        return into;
    }

    @Override
    public void loadPage(ExerciseCount pagingStartTag, int prePos, PagingCallback<LectureExercise> callback) {
        Observable<List<LectureExercise>> observable;
        // Three cases. A full page of pending items fits, so it comes from the pending endpoint
        // alone. The page runs past the end of the pending items, so the rest of them are combined
        // with the start of the finished list. Or the pending items are used up, and the page
        // comes from the finished endpoint starting at finishedCount.
        if (pagingStartTag.pendingCount + 20 <= firstTotal) {
            observable = fetchTikuExercises(pagingStartTag.pendingCount, 20)
                    .map(BaseRsp::getData);
        } else if (pagingStartTag.pendingCount < firstTotal) {
            // In this case finishedCount is still 0, so the finished part starts at offset 0. For
            // example, firstTotal 25 and pendingCount 20 give 5 pending and 15 finished items.
            int realFirstLimit = firstTotal - pagingStartTag.pendingCount;
            int realSecondLimit = 20 - realFirstLimit;
            observable = Observable.zip(fetchTikuExercises(pagingStartTag.pendingCount, realFirstLimit),
                    fetchLectureExercises(0, realSecondLimit),
                    LectureExercisePager::mergeLists);
        } else {
            observable = fetchLectureExercises(pagingStartTag.finishedCount, 20)
                    .map(BaseRsp::getData);
        }
        observable.subscribe(new EmptyObserver<List<LectureExercise>>() {
            @Override
            public void onNext(List<LectureExercise> lectureExercises) {
                super.onNext(lectureExercises);
                // The next key is computed before any header is inserted, so the offsets count
                // only real items.
                ExerciseCount lastTag = getNextKey(pagingStartTag, lectureExercises);
                hasMore = lastTag.pendingCount < firstTotal || lastTag.finishedCount < secondTotal;
                if (firstTotal != 0 && pagingStartTag.pendingCount == 0) {
                    // The pending header goes first, and only on the page that starts at pending
                    // offset 0.
                    lectureExercises.add(0, createStatusItem(false, firstTotal));
                }
                if (secondTotal != 0 && pagingStartTag.finishedCount == 0 && lastTag.finishedCount != 0) {
                    // The finished items sit at the end of the page, and this page started at
                    // finished offset 0. That makes lastTag.finishedCount the number of finished
                    // items on the page, so the header lands just before the first of them. For
                    // example, 1 header + 5 pending + 15 finished gives size 21, and the header
                    // goes in at index 6.
                    lectureExercises.add(lectureExercises.size() - lastTag.finishedCount,
                            createStatusItem(true, secondTotal));
                }
                callback.onLoaded(lectureExercises);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(R.string.load_data_fail);
                callback.onFailed(e);
            }
        });
    }

    public void refreshTotals() {
        // reset clears the paged state before the totals are read again. The first page loads only
        // after both totals come back; if either request fails, only a toast is shown.
        reset();
        Observable.zip(
                fetchTikuExercises(0, 1),
                fetchLectureExercises(0, 1),
                LectureExercisePager::mergeTotals
        ).subscribe(new EmptyObserver<Integer[]>() {
            @Override
            public void onNext(Integer[] totals) {
                super.onNext(totals);
                firstTotal = totals[0];
                secondTotal = totals[1];
                loadInitialPage();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort(R.string.load_data_fail);
            }
        });
    }

    private static List mergeLists(BaseRsp brs, BaseRsp bri) throws Exception {
        List<LectureExercise> total = new ArrayList<>();
        total.addAll((Collection<LectureExercise>) brs.getData());
        total.addAll((Collection<LectureExercise>) bri.getData());
        return total;
    }

    private static Integer[] mergeTotals(BaseRsp brs, BaseRsp bri) throws Exception {
        // Index 0 holds the pending total and index 1 the finished total, matching the order of
        // the zip arguments in refreshTotals.
        return new Integer[]{brs.getTotal(), bri.getTotal()};
    }

    public final Observable<BaseRsp<List<LectureExercise>>> fetchTikuExercises(int offset, int limit) {
        return CouponApi.getInstance().listPendingExercises(kePrefix, lectureId, offset, limit);
    }

    public final Observable<BaseRsp<List<LectureExercise>>> fetchLectureExercises(int offset, int limit) {
        return CouponApi.getInstance().listFinishedExercises(kePrefix, lectureId, offset, limit);
    }

    @Override
    public boolean hasMore(List<LectureExercise> newList, List<LectureExercise> total, int prePos) {
        return hasMore;
    }

    /**
     * Builds a header row that carries only a styled title. The label and the trailing unit are in
     * dark grey, and the count between them is in the accent colour, given as ARGB values.
     */
    private LectureExercise createStatusItem(boolean finished, int total) {
        LectureExercise ret = new LectureExercise();
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(finished ? "已完成" : "待完成")
                .setForegroundColor(0xFF3C464F)
                .append(String.valueOf(total))
                .setForegroundColor(0xFFFF430F)
                .append("个").setForegroundColor(0xFF3C464F);
        ret.setFinishStatusTitle(spanUtils.create());
        return ret;
    }

    /**
     * Private counters, written only by getNextKey when it builds the following key; a new
     * instance starts at zero for both.
     */
    public static class ExerciseCount {
        private int pendingCount;
        private int finishedCount;
    }
}
