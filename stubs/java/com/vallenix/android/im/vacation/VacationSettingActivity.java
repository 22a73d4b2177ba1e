// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_im names: the
// vacation notice's settings. Its repeat row opens the first commit's weekday chooser
// (RepeatTimeDialog) and shows the weekday picked; the first commit holds no vacation data or API,
// so nothing is saved.
package com.vallenix.android.im.vacation;

import android.os.Bundle;
import android.widget.TextView;

public class VacationSettingActivity extends com.vallenix.android.common.activity.FbActivity {

    public TextView repeatView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repeatView = new TextView(this);
        repeatView.setPadding(40, 40, 40, 40);
        repeatView.setText("重复");
        repeatView.setOnClickListener(v -> new RepeatTimeDialog(this, day -> {
            // The cancel row hands back null and keeps the weekday shown.
            if (day != null) {
                repeatView.setText("重复：" + RepeatTimeDialog.formatWeekday(day));
            }
        }).show());
        setContentView(repeatView);
    }
}
