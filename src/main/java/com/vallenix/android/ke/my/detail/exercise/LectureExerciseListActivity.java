/*
 * Shows the exercises of one lecture as a paged list, using the kePrefix and lectureId taken from
 * its route path. setupViews builds a LectureExercisePager, an adapter whose load-more callback
 * pulls the pager's next page, and a PagingHelper that connects the two to the list's empty,
 * loading and hint views. Loading starts with pager.refreshTotals, which fetches both section
 * totals before the first page. When the user returns from an exercise opened with request code
 * 10001, the totals and the list are loaded again.
 */
package com.vallenix.android.ke.my.detail.exercise;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.ke.R;
import com.vallenix.android.ke.databinding.LectureExerciseListActivityBinding;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.viewbinding.ViewBinding;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.DensityUtils;
import unnamed.LectureExerciseAdapter;
import unnamed.ListStateViews;

@Route("/{kePrefix}/lecture/exercise/{lectureId}")
public class LectureExerciseListActivity extends BaseActivity {

    @PathVariable
    public String kePrefix;
    @PathVariable
    public long lectureId;

    @ViewBinding
    private LectureExerciseListActivityBinding binding;
    /**
     * adapter and pager are created in setupViews, so neither may be used before onCreate has run.
     */
    public LectureExerciseAdapter adapter;
    public PagingHelper<LectureExercise,
            LectureExercisePager.ExerciseCount,
            RecyclerView.ViewHolder> pagingHelper = new PagingHelper<>();
    public LectureExercisePager pager;

    @SensorsDataInstrumented
    private void onBackClicked(View v) {
        onBackPressed();
        // The click is passed on to the analytics helper after the back navigation runs.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding is only read after super.onCreate has returned.
        binding.back.setOnClickListener(view -> onBackClicked(view));
        setupViews();
    }

    public final void setupViews() {
        // The pager must exist before the adapter, because the adapter keeps a method reference to
        // pager.loadNextPage.
        pager = new LectureExercisePager(kePrefix, lectureId);
        adapter = new LectureExerciseAdapter(kePrefix, pager::loadNextPage);
        pagingHelper.attachRootView(findViewById(android.R.id.content));
        pagingHelper.setStateViews(new ListStateViews(findViewById(R.id.pull_refresh_container),
                findViewById(R.id.loading),
                findViewById(com.vallenix.android.paging.R.id.hint)) {
            @Override
            public void renderEmpty(View view) {
                super.renderEmpty(view);
                // The empty state adds a hint text and the list_empty drawable on top of the base
                // rendering.
                renderHint(view, "没有练习", R.drawable.list_empty);
            }
        });

        pagingHelper.bind(this, pager, adapter, false);
        // bind does not start loading by itself; refreshTotals resets the pager, fetches both
        // totals and then loads the first page.
        pager.refreshTotals();

        binding.listContent.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                int itemViewType = adapter.getItemViewType(position);
                // View types 10001 and 10002 come from the adapter. A negative bottom offset pulls
                // the next item up into this one's space: 20 dp above and 5 dp overlap for the
                // first type, 15 dp overlap for the second.
                if (itemViewType == 10001) {
                    outRect.top = DensityUtils.dpToPx(20.0F);
                    outRect.bottom = -DensityUtils.dpToPx(5.0F);
                } else if (itemViewType == 10002) {
                    outRect.bottom = -DensityUtils.dpToPx(15.0F);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code set by ExerciseUtil.openExercise, and resultCode is not
        // checked. Any return from an exercise reloads the totals and the list from the first
        // page.
        if (requestCode == 10001) {
            pager.refreshTotals();
        }
    }
}
