// Stand-in for the position compare page of the larger program (not in this code) that
// VallenixRouter_moment names (/moment/position/compare, opened by "my positions" with the
// positionIds picked): it loads each picked position's detail and shows them side by side in the
// first commit's page (MomentPositionCompareActivityBinding): the header (CompareTopHeaderView) with
// each position's name and unit, then a row for each thing compared (unit, code, numbers recruited,
// passed and paid, match degree, and each information, requirement and detail row that any of them
// has), one value a position. Once the header is scrolled away, the sticky header
// (MomentCompareItemHeaderBinding) keeps the names in sight. Positions that can't be loaded close
// the page.
package com.vallenix.android.moment.home.zhaokao.position.compare;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.databinding.MomentPositionCompareActivityBinding;
import com.vallenix.android.moment.home.zhaokao.data.Position;
import com.vallenix.android.moment.home.zhaokao.data.PositionDetail;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import unnamed.TagApi;

public class PositionCompareActivity extends BaseActivity {

    @RequestParam
    public List<Long> positionIds;

    @ViewBinding
    public MomentPositionCompareActivityBinding binding;

    /** Each row compared: its title, then one value a position. */
    public final List<List<String>> rows = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.titleBar.setTitle("职位对比");
        Observable.fromIterable(positionIds == null ? Collections.<Long>emptyList() : positionIds)
                .concatMap(TagApi.getInstance()::getPositionDetail)
                .map(BaseRsp::getDataWhenSuccess)
                .toList()
                .subscribe(this::show, e -> finish());
        NestedScrollView scroll = findViewById(R.id.compare_scroll);
        scroll.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) ->
                binding.headerStickyContainer.setVisibility(y >= binding.headerView.getBottom() ? View.VISIBLE : View.GONE));
    }

    private void show(List<PositionDetail> positions) {
        List<String> names = new ArrayList<>();
        List<String> heads = new ArrayList<>();
        Map<String, String[]> compared = new LinkedHashMap<>();
        for (int i = 0; i < positions.size(); i++) {
            PositionDetail detail = positions.get(i);
            Position.PositionBasicInfo info = detail.positionBasicInfo;
            names.add(info.positionName);
            heads.add(info.positionName + "\n" + info.unit);
            put(compared, positions.size(), i, "工作单位", info.unit);
            put(compared, positions.size(), i, "职位代码", info.positionCode);
            put(compared, positions.size(), i, "招录人数", String.valueOf(info.recruitNum));
            put(compared, positions.size(), i, "过审人数", detail.passedNum);
            put(compared, positions.size(), i, "缴费人数", detail.payedNum);
            put(compared, positions.size(), i, "匹配度", info.matchDegree + "%");
            for (List<PositionDetail.InfoItem> items : Arrays.asList(detail.positionInfos, detail.requireInfos, detail.detailInfos)) {
                for (PositionDetail.InfoItem item : items == null ? Collections.<PositionDetail.InfoItem>emptyList() : items) {
                    put(compared, positions.size(), i, item.title, item.value);
                }
            }
        }
        fillRow(binding.headerView, "", heads);
        fillRow(binding.headerSticky.getRoot(), "", names);
        for (Map.Entry<String, String[]> row : compared.entrySet()) {
            List<String> values = new ArrayList<>();
            values.add(row.getKey());
            for (String value : row.getValue()) {
                values.add(value == null || value.isEmpty() ? "-" : value);
            }
            rows.add(values);
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new RowAdapter());
    }

    /** Puts the value of the position at index (of count) under the row's title; rows keep the order first seen. */
    private static void put(Map<String, String[]> compared, int count, int index, String title, String value) {
        compared.computeIfAbsent(title, t -> new String[count])[index] = value;
    }

    /** Fills a row: its title's cell, then one cell a position, of equal width. */
    private static void fillRow(LinearLayout row, String title, List<String> values) {
        row.removeAllViews();
        List<String> cells = new ArrayList<>(values);
        cells.add(0, title);
        for (String cell : cells) {
            TextView text = new TextView(row.getContext());
            text.setText(cell);
            text.setTextColor(Color.parseColor("#3C464F"));
            text.setPadding(20, 20, 20, 20);
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            List<String> row = rows.get(position);
            fillRow((LinearLayout) holder.itemView, row.get(0), row.subList(1, row.size()));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
