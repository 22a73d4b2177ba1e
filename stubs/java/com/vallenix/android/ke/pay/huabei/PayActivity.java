// Stand-in for the lecture pay screen of the larger program, which this program does not hold.
// It shows the lecture that is to be paid and answers unpaid: no payment is made here.
package com.vallenix.android.ke.pay.huabei;

import android.os.Bundle;
import android.widget.TextView;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.PathVariable;

public class PayActivity extends BaseActivity {

    @PathVariable
    public String keCourse;

    @PathVariable
    public long lectureId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView state = new TextView(this);
        state.setText("课程 " + lectureId + "：未支付");
        setContentView(state);
    }
}
