/*
 * Shows the law articles of a law accessory as a full-screen, scrollable page. newInstance puts
 * the accessory into the fragment's arguments as JSON, and onCreateView reads it back and builds
 * the page in code: a close link first, then, for each article in the accessory's primary list,
 * its name and its text. The close link removes this fragment from its parent fragment manager.
 */
package com.vallenix.android.question.common.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vallenix.android.business.question.data.Law;
import com.vallenix.android.business.question.data.accessory.LawAccessory;

import unnamed.DensityUtils;
import unnamed.JsonHelper;
import unnamed.JsonUtils;

/** The law articles a solution cites, over the screen: each article's name and text; "关闭" closes it. */
public class LawFragment extends Fragment {
    private static final String ARG_WORK_ID = "workId";
    private static final String ARG_LAWS = "laws";

    public static LawFragment newInstance(String workId, LawAccessory accessory) {
        Bundle args = new Bundle();
        args.putString(ARG_WORK_ID, workId);
        // The accessory is kept as a JSON string in the arguments, so the page can be rebuilt from
        // them whenever the fragment is created again.
        args.putString(ARG_LAWS, JsonHelper.toJson(accessory));
        LawFragment fragment = new LawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = DensityUtils.dp2px(20);
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(padding, padding, padding, padding);
        TextView close = new TextView(inflater.getContext());
        close.setText("关闭");
        close.setTextColor(Color.parseColor("#3C7CFC"));
        // Allowing state loss lets the close link work even after the host has saved its state.
        close.setOnClickListener(v -> getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss());
        page.addView(close);
        LawAccessory accessory = JsonUtils.fromJson(requireArguments().getString(ARG_LAWS), LawAccessory.class);
        // With no accessory or no primary list, the page holds only the close link.
        if (accessory != null && accessory.getPrimary() != null) {
            for (Law law : accessory.getPrimary()) {
                TextView name = new TextView(inflater.getContext());
                name.setText(law.name);
                name.setTextSize(17);
                name.setTextColor(Color.parseColor("#333333"));
                // The 20dp above each name sets the articles apart, and the 8dp below it leads
                // into the article's text.
                name.setPadding(0, padding, 0, DensityUtils.dp2px(8));
                page.addView(name);
                TextView text = new TextView(inflater.getContext());
                text.setText(law.content);
                text.setTextColor(Color.parseColor("#555555"));
                page.addView(text);
            }
        }
        ScrollView scroll = new ScrollView(inflater.getContext());
        scroll.setBackgroundColor(Color.WHITE);
        // A clickable background takes the taps, so they do not reach the views under the page.
        scroll.setClickable(true);
        scroll.addView(page);
        return scroll;
    }
}
