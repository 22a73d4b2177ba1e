// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_ke names: a
// plain page that holds the lecture set's goods list (GoodsSetFragment) under the set's banner title.
package com.vallenix.android.ke.sale.home;

import android.os.Bundle;
import android.widget.FrameLayout;

public class LectureSetListActivity extends com.vallenix.android.common.activity.FbActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.content + 1);
        setContentView(container);
        if (savedInstanceState == null) {
            String lectureSetId = getIntent().getStringExtra("lectureSetId");
            GoodsSetFragment fragment = new GoodsSetFragment();
            fragment.setArguments(GoodsSetFragment.createArguments(getIntent().getStringExtra("kePrefix"),
                    lectureSetId != null ? Long.parseLong(lectureSetId) : 0, getIntent().getStringExtra("from"), 0));
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        }
    }

    public void setBannerTitle(String title) {
        setTitle(title);
    }
}
