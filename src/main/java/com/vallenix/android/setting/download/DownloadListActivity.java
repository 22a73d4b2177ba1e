/*
 * Shows a list of download categories and opens the matching route for whichever entry is tapped.
 * Either of two route paths opens this screen, getLayoutId supplies its layout, and its view
 * binding class sends all five entry clicks to onClick.
 */
package com.vallenix.android.setting.download;

import android.view.View;

import butterknife.OnClick;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.Route;
import com.vallenix.android.setting.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.Router;

@Route({"/download/list", "/my/downloadList"})
public class DownloadListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_list;
    }

    @OnClick
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The branches compare the tapped view's id in turn. An id that matches no entry opens
        // nothing.
        if (R.id.download_lecture == v.getId()) {
            Router.getInstance().open(this, "/download/lecture");
        } else if (R.id.download_material == v.getId()) {
            Router.getInstance().open(this, "/download/material");
        } else if (R.id.download_note == v.getId()) {
            Router.getInstance().open(this, "/download/note");
        } else if (R.id.download_group_file == v.getId()) {
            Router.getInstance().open(this, "/download/group/file");
        } else if (R.id.download_teacher_note == v.getId()) {
            Router.getInstance().open(this, "/download/teacherNote");
        }
        // This runs after the dispatch on every click, including one whose id matched no branch,
        // so each tap is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
