/*
 * Lays a product description out in a RecyclerView, with one plain TextView for each row. The
 * first row is an optional title-and-tags row, followed by one row per module. bind does all the
 * work in one call. It builds the row list, then hands it to an adapter whose lambdas capture the
 * activity, kePrefix and listener. The adapter sets the text and the click handlers each time a
 * row is bound. openTeacherDetail works on its own: it turns a teacher's id into a router path.
 */
package com.vallenix.android.business.sales_view.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.ke.data.Teacher;
import com.vallenix.android.business.salecenter.data.ProductDescription;
import com.vallenix.android.business.sales_view.SalesElement;
import com.vallenix.android.business.sales_view.group.subpage.CommonDetailDialog;
import com.vallenix.android.business.sales_view.group.subpage.TeachersDetailDialog;
import com.vallenix.android.common.activity.FbActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.Router;
import unnamed.SalesElementListener;

/**
 * Shows a product description as a list: its title with the chosen tags, then one row a module.
 * The nav bar shows only when the description has navs. Each element of a module shown is
 * reported to the listener. A module with detail opens it when tapped: a teacher module all its
 * teachers, any other all its elements.
 */
public class SalesGroupView {

    public static void bind(FbActivity activity, RecyclerView recyclerView, ViewGroup navBarContainer, String kePrefix,
                            ProductDescription description, SalesElementListener listener) {
        // The nav bar is hidden when navs is null or empty. Only its visibility is set here.
        navBarContainer.setVisibility(CollectionUtils.isEmpty(description.getNavs()) ? View.GONE : View.VISIBLE);
        // The list mixes one TitleTags with the modules. onBindViewHolder treats every row that is
        // not TitleTags as a SaleElementGroup, so the list must hold only these two types.
        List<Object> rows = new ArrayList<>();
        if (description.getTitleTags() != null) {
            rows.add(description.getTitleTags());
        }
        if (description.getModules() != null) {
            rows.addAll(description.getModules());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Every row has the same view type, so a TextView can be recycled between the title row
        // and module rows.
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView text = new TextView(parent.getContext());
                text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(text) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Object row = rows.get(position);
                TextView text = (TextView) holder.itemView;
                if (row instanceof ProductDescription.TitleTags) {
                    ProductDescription.TitleTags titleTags = (ProductDescription.TitleTags) row;
                    // The title and its tag string share one view, on two lines.
                    text.setText(titleTags.getTitle() + "\n" + titleTags.getTagsStr());
                } else {
                    ProductDescription.SaleElementGroup module = (ProductDescription.SaleElementGroup) row;
                    text.setText(module.getTitle());
                    // The click listener is set or cleared on every bind. A recycled view may
                    // still hold the listener of the module it showed before.
                    if (!module.isHasDetail()) {
                        text.setOnClickListener(null);
                    } else if (module.getType() == ProductDescription.SaleElementGroup.TYPE_TEACHER) {
                        text.setOnClickListener(v -> TeachersDetailDialog.show(activity, activity, kePrefix, module.getId()));
                    } else {
                        text.setOnClickListener(v -> CommonDetailDialog.show(activity, activity, module.getId()));
                    }
                    // The elements are reported on each bind. A module scrolled away and back
                    // reports all its elements again.
                    for (SalesElement element : module.getElements()) {
                        listener.onElementShow(element);
                    }
                }
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
    }

    /** The teacher's home page; sourceTag tells which sale page opened it. */
    public static void openTeacherDetail(Context context, Teacher teacher, String sourceTag) {
        // For example, teacher id 12 with sourceTag "sale" opens
        // "/ke/teacher/home/12?source=sale".
        Router.getInstance().open(context, String.format("/ke/teacher/home/%s?source=%s", teacher.getId(), sourceTag));
    }
}
