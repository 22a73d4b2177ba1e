/*
 * Shows a dialog listing a sale group's teachers page by page, again only when the context
 * resolves to an FbActivity. TeacherViewModel fetches pages from SaleCenterApi keyed by item
 * offset, TeacherAdapter turns each TeacherWithTag into a TeacherViewHolder, and a PagingHelper
 * attached to the dialog container connects model, adapter and lifecycle owner. The sourceTag
 * given to show travels through the adapter into each bound row and on to the teacher detail
 * screen when a row is tapped. Tapping the container or the close button dismisses the dialog.
 */
package com.vallenix.android.business.sales_view.group.subpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.business.sales_view.SalesElement;
import com.vallenix.android.business.sales_view.group.SalesGroupView;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import androidx.lifecycle.LifecycleOwner;
import unnamed.CommentLoaderParams;
import unnamed.ActivityFinder;
import unnamed.DensityUtils;
import unnamed.PagingCallback;
import unnamed.PagingViewModel;
import unnamed.SaleCenterApi;
import unnamed.ViewHelper;

public class TeachersDetailDialog {

    public static void show(@NonNull Context context, LifecycleOwner activityContext, String sourceTag, long saleGroupId) {
        Activity activity = ActivityFinder.getActivity(context);
        if (!(activity instanceof FbActivity)) {
            return;
        }
        FbActivity fbActivity = (FbActivity) activity;
        new BaseDialog(context, fbActivity.getDialogManager(), null) {

            @Override
            public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.sales_group_detail_all_teacher_dialog);
                findViewById(R.id.dialog_container).setOnClickListener(this::onContainerClick);
                findViewById(R.id.close).setOnClickListener(this::onCloseClick);

                // The model is built before the adapter because the adapter takes
                // viewModel::loadMore as its item provider; the helper is attached to the
                // container before init wires the model and adapter together.
                PagingHelper pagingHelper = new PagingHelper();
                TeacherViewModel viewModel = new TeacherViewModel(saleGroupId);
                TeacherAdapter adapter = new TeacherAdapter(sourceTag, viewModel::loadMore);
                pagingHelper.attachTo(findViewById(R.id.dialog_container));
                pagingHelper.init(activityContext, viewModel, adapter);
                ((RecyclerView) findViewById(R.id.list_view)).addItemDecoration(new RecyclerView.ItemDecoration() {

                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every row gets equal 15dp side margins and a 23dp top gap; the bottom
                        // offset is left as the base call set it.
                        outRect.left = outRect.right = DensityUtils.dp2px(15.0f);
                        outRect.top = DensityUtils.dp2px(23.0f);
                    }
                });
            }

            @SensorsDataInstrumented
            private void onContainerClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @SensorsDataInstrumented
            private void onCloseClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }.show();
    }

    /**
     * The paging key is an item offset into the group's teacher list, starting at 0.
     */
    public static class TeacherViewModel extends PagingViewModel<SalesElement.TeacherWithTag, Integer> {

        public final long groupId;

        public TeacherViewModel(long groupId) {
            this.groupId = groupId;
        }

        @Override
        public Integer getInitialKey() {
            return 0;
        }

        @Override
        public Integer getNextKey(Integer integer, List<SalesElement.TeacherWithTag> teacherWithTags) {
            // Next offset is the current offset plus the number of items loaded: 0 with 20 items
            // gives 20, then 20 with 15 items gives 35; an empty page returns the same offset.
            return integer + teacherWithTags.size();
        }

        @Override
        public void loadPage(Integer offset, int limit, PagingCallback<SalesElement.TeacherWithTag> callback) {
            // The limit comes from the paging framework; a failed request goes to callback.onError
            // and a successful one passes the response data to callback.onLoaded.
            SaleCenterApi.getInstance().getTeachers(groupId, offset, limit).subscribe(new ApiObserverNew<BaseRsp<List<SalesElement.TeacherWithTag>>>() {
                @Override
                public void onFailed(Throwable e) {
                    callback.onError(e);
                }

                @Override
                public void onSuccess(BaseRsp<List<SalesElement.TeacherWithTag>> listBaseRsp) {
                    callback.onLoaded(listBaseRsp.getData());
                }
            });
        }
    }

    public static class TeacherAdapter extends CommentLoaderParams<SalesElement.TeacherWithTag, TeacherViewHolder> {

        /**
         * Handed to every bound row so a tap can pass it on to the teacher detail screen.
         */
        public final String sourceTag;

        public TeacherAdapter(String sourceTag, ItemProvider itemProvider) {
            super(itemProvider);
            this.sourceTag = sourceTag;
        }

        @Override
        public void onBindItemViewHolder(@NonNull TeacherViewHolder holder, int position) {
            TeacherViewHolder.bind(holder, getItem(position), sourceTag);
        }

        @NonNull
        @Override
        public TeacherViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TeacherViewHolder(parent);
        }
    }

    public static class TeacherViewHolder extends RecyclerView.ViewHolder {

        public TeacherViewHolder(@NonNull ViewGroup parent) {
            // Inflated with attachToRoot false because RecyclerView adds the item view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_group_detail_teacher_item, parent, false));
        }

        public static void bind(TeacherViewHolder holder, SalesElement.TeacherWithTag item, String sourceTag) {
            holder.bindTeacher(item, sourceTag);
        }

        public final void bindTeacher(SalesElement.TeacherWithTag item, String sourceTag) {
            ViewHelper vh = new ViewHelper(itemView)
                    .setText(R.id.teacher_tag, item.tag);
            // With no teacher, only the tag is bound; teacher fields and the click listener are cleared.
            if (item.teacher != null) {
                String avatarUrl = item.teacher.getAvatar();
                // An avatar is used as is only when it starts with "http"; a null or other value
                // is replaced by getAvatarUrl built from sizes of 60dp and 86dp converted to
                // pixels.
                if (avatarUrl == null || !avatarUrl.startsWith("http")) {
                    avatarUrl = item.teacher.getAvatarUrl(DensityUtils.dp2px(60.0f), DensityUtils.dp2px(86.0f));
                }
                vh.setText(R.id.teacher_name, item.teacher.getName())
                        .setText(R.id.teacher_brief, item.teacher.getDesc())
                        .setImage(R.id.teacher_avatar, avatarUrl);
                // The listener captures this row's item, and each rebind replaces it, so a
                // recycled holder never opens the teacher it showed before.
                itemView.setOnClickListener(v -> onItemClick(item, sourceTag, v));
            } else {
                vh.setText(R.id.teacher_name, "")
                        .setText(R.id.teacher_brief, "")
                        .setImage(R.id.teacher_avatar, null);
                itemView.setOnClickListener(null);
            }
        }

        @SensorsDataInstrumented
        public static void onItemClick(SalesElement.TeacherWithTag item, String sourceTag, View view) {
            // The teacher detail screen is opened with the row view's context and the tag passed
            // in from the dialog.
            SalesGroupView.openTeacherDetail(view.getContext(), item.teacher, sourceTag);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }


}
