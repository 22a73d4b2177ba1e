/*
 * Shows the paged home goods list. When the view is created, a view model and an adapter are
 * joined to the RecyclerView through PagingRecyclerHelper. The pull-down refresh layout is bound
 * to that same helper, and a decoration is added that draws lines under rows. A progress dialog
 * opens at the end of setup and is dismissed by the helper's load callbacks once a load either
 * succeeds or fails. Configuration changes re-request only the banner.
 */
package com.vallenix.android.snke.goods;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseFragment;
import com.vallenix.android.paging2.PagingFooterAdapter;
import com.vallenix.android.snke.databinding.SnHomeGoodsFragmentBinding;
import com.vallenix.android.viewbinding.ViewBinding;

import unnamed.DensityUtils;
import unnamed.HomeGoodsAdapter;
import unnamed.LoadState;
import unnamed.PagingRecyclerHelper;
import unnamed.PullDownRefreshBinder;

public class HomeGoodsFragment extends BaseFragment
{
    /**
     * This must be set before onViewCreated runs, because setup reads its recyclerView and
     * pullDownRefreshLayout.
     */
    @ViewBinding
    public SnHomeGoodsFragmentBinding binding;
    public HomeGoodsAdapter goodsAdapter;
    public PagingRecyclerHelper<Object, Integer, RecyclerView.ViewHolder> pagingController;
    public HomeGoodsViewModel viewModel;
    
    /**
     * The banner request sizes the image from the current screen width, so a rotation fetches a
     * banner at the new size while the loaded goods stay as they are.
     */
    @Override
    public void onConfigurationChanged(@NonNull final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        this.viewModel.refreshBanners();
    }
    
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.viewModel = new HomeGoodsViewModel();
        this.goodsAdapter = new HomeGoodsAdapter();
        // viewModel and goodsAdapter are assigned first because the builder takes them, and the
        // decoration below reads goodsAdapter on every draw.
        this.pagingController = new PagingRecyclerHelper.Builder().setLifecycleOwner(this).setRecyclerView(this.binding.recyclerView).setPagingViewModel(this.viewModel).setPagingAdapter(this.goodsAdapter).addLoadStateListener(new PagingRecyclerHelper.LoadStateListener() {
            @Override
            public void onLoadFailed(@NonNull final LoadState.Failed failed) {
                HomeGoodsFragment.this.getDialogManager().dismissProgress();
            }
            
            @Override
            public void onLoaded(@NonNull final LoadState.Loaded loaded) {
                HomeGoodsFragment.this.getDialogManager().dismissProgress();
            }
            
            // Nothing is done here; the progress dialog from the end of setup stays up until a
            // load ends.
            @Override
            public void onLoading(@NonNull final LoadState.Loading loading) {
            }
        }).setFooterViewHolderCreator(new PagingFooterAdapter.FooterTextProvider() {
            @Override
            public String getFooterText() {
                // The footer text is empty, so the paging footer shows no message.
                return "";
            }
        }).build();
        // Refresh gestures drive the same paging helper that loads the list.
        new PullDownRefreshBinder(this.binding.pullDownRefreshLayout, (PagingRecyclerHelper)this.pagingController).bindListeners();
        this.binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(@NonNull final Canvas canvas, @NonNull final RecyclerView recyclerView, @NonNull final RecyclerView.State state) {
                // The stroke is half a dp thick.
                final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStrokeWidth((float)DensityUtils.dp2px(0.5f));
                // Only attached children are visited, so lines are drawn only for rows currently
                // laid out.
                for (int i = 0; i < recyclerView.getChildCount(); ++i) {
                    final View child = recyclerView.getChildAt(i);
                    final int childAdapterPosition = recyclerView.getChildAdapterPosition(child);
                    final int itemViewType = HomeGoodsFragment.this.goodsAdapter.getItemViewType(childAdapterPosition);
                    final int left = child.getLeft();
                    final int right = child.getRight();
                    final int bottom = child.getBottom();
                    // A divider is drawn only between two consecutive items of type 2
                    drawDivider: {
                        // A type 2 row gets a line only when the next adapter item is also type 2.
                        // The bounds check keeps getItemViewType from being asked about a position
                        // past the end, so the last row gets no line.
                        if (itemViewType == 2) {
                            final int x = childAdapterPosition + 1;
                            if (x >= HomeGoodsFragment.this.goodsAdapter.getItemCount() || HomeGoodsFragment.this.goodsAdapter.getItemViewType(x) != 2) {
                                break drawDivider;
                            }
                        }
                        else {
                            // Rows of any type other than 2 or 3 get no line and move on to the
                            // next child.
                            if (itemViewType != 3) {
                                continue;
                            }
                            break;
                        }
                        paint.setColor(-855307);
                        // The line sits on the child's bottom edge, inset 17.5 dp from each side.
                        // For example, if dp2px(17.5f) gives 35, a child spanning 0 to 720 gets a
                        // line from 35 to 685.
                        canvas.drawLine((float)(left + DensityUtils.dp2px(17.5f)), (float)bottom, (float)(right - DensityUtils.dp2px(17.5f)), (float)bottom, paint);
                    }
                }
            }
        });
        // This is shown last, after the helper exists, and stays up until onLoaded or onLoadFailed
        // dismisses it.
        this.getDialogManager().showProgress(this.requireActivity(), "");
    }
}
