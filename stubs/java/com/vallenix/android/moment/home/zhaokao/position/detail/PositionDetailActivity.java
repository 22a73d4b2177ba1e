// Stand-in for a position's detail page of the larger program (not in this code) that
// VallenixRouter_moment names (/moment/position/detail/{id}, opened from the position list, a
// notice's positions tab, the position assistant's results and the enrolment detail): it loads the
// position asked for and shows it in the first commit's page (MomentPositionDetailActivityBinding):
// its header (PositionItemTopHeaderView: name, enrolment status, match degree, which opens the match
// detail) with its unit and code, the numbers recruited, passed and paid, its past scores
// (PositionHistoryScoreView), its rows of information, requirements and other details, and the
// note under them (PositionItemBottomFooterView). Its button adds the position to "my positions"
// (the positions to compare) or takes it out. A position that can't be loaded closes the page.
package com.vallenix.android.moment.home.zhaokao.position.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.databinding.MomentPositionDetailActivityBinding;
import com.vallenix.android.moment.databinding.MomentPositionInfoItemBinding;
import com.vallenix.android.moment.home.zhaokao.data.Position;
import com.vallenix.android.moment.home.zhaokao.data.PositionDetail;
import com.vallenix.android.moment.home.zhaokao.position.PositionItemViewHolder;
import com.vallenix.android.retrofit.observer.BaseRspObserver;
import com.vallenix.android.router.annotation.PathVariable;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.TagApi;
import unnamed.ViewHolderBase;

public class PositionDetailActivity extends BaseActivity {

    @PathVariable
    public long id;

    @ViewBinding
    public MomentPositionDetailActivityBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TagApi.getInstance().getPositionDetail(id)
                .subscribe(new BaseRspObserver<PositionDetail>(this) {
                    @Override
                    public void onSuccess(@NonNull PositionDetail detail) {
                        show(detail);
                    }

                    @Override
                    public void onFailed(int code, Throwable e) {
                        finish();
                    }
                });
    }

    private void show(PositionDetail detail) {
        Position.PositionBasicInfo info = detail.positionBasicInfo;
        binding.headerView.setPositionInfo(info, id);
        List<PositionDetail.InfoItem> headerRows = new ArrayList<>();
        addRow(headerRows, "工作单位", info.unit);
        addRow(headerRows, "职位代码", info.positionCode);
        showRows(binding.headerRecyclerView, binding.headerRecyclerView, headerRows);
        binding.requireNum.setText(String.valueOf(info.recruitNum));
        binding.passedNum.setText(detail.passedNum == null ? "-" : detail.passedNum);
        binding.payedNum.setText(detail.payedNum == null ? "-" : detail.payedNum);
        List<PositionDetail.StatisticItem> scores = detail.statisticItems == null ? Collections.emptyList() : detail.statisticItems;
        binding.historyScoreView.setStatisticItems(scores);
        binding.historyScoreContainer.setVisibility(scores.isEmpty() ? View.GONE : View.VISIBLE);
        showRows(binding.positionInfoContainer, binding.positionInfoRecyclerView, detail.positionInfos);
        showRows(binding.positionRequireContainer, binding.positionRequireRecyclerView, detail.requireInfos);
        showRows(binding.positionDetailContainer, binding.positionDetailRecyclerView, detail.detailInfos);
        binding.footerView.setFooterText(detail.footerText);
        showAddPosition(info);
        binding.addPosition.setOnClickListener(v -> PositionItemViewHolder.toggleCompare(info, () -> showAddPosition(info)));
    }

    private static void addRow(List<PositionDetail.InfoItem> rows, String title, String value) {
        if (value != null && !value.isEmpty()) {
            PositionDetail.InfoItem row = new PositionDetail.InfoItem();
            row.title = title;
            row.value = value;
            rows.add(row);
        }
    }

    /** A section with no rows is hidden. */
    private void showRows(View section, RecyclerView list, List<PositionDetail.InfoItem> rows) {
        section.setVisibility(rows == null || rows.isEmpty() ? View.GONE : View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new InfoAdapter(rows == null ? Collections.emptyList() : rows));
    }

    private void showAddPosition(Position.PositionBasicInfo info) {
        binding.addPosition.setText(info.inMyPosition ? "已加入对比" : "添加对比");
        binding.addPosition.setTextColor(info.inMyPosition ? Color.parseColor("#8A9095") : Color.WHITE);
        binding.addPosition.setFillColor(Color.parseColor(info.inMyPosition ? "#E6E9F1" : "#FF7A00"));
    }

    /** The rows of a section, each a title and its value. */
    private static final class InfoAdapter extends RecyclerView.Adapter<ViewHolderBase<MomentPositionInfoItemBinding>> {
        private final List<PositionDetail.InfoItem> rows;

        InfoAdapter(List<PositionDetail.InfoItem> rows) {
            this.rows = rows;
        }

        @NonNull
        @Override
        public ViewHolderBase<MomentPositionInfoItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolderBase<>(parent, MomentPositionInfoItemBinding.class);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderBase<MomentPositionInfoItemBinding> holder, int position) {
            holder.binding.title.setText(rows.get(position).title);
            holder.binding.value.setText(rows.get(position).value);
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
