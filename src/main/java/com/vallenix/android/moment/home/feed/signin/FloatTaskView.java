package com.vallenix.android.moment.home.feed.signin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

/**
 * The floating mark of the check-in task on a page of the browsing flow: once started it tells
 * which task runs; its close button hides it for good.
 */
public class FloatTaskView extends FbLinearLayout {
    private TextView taskView;
    private boolean started;
    private boolean closed;

    public FloatTaskView(Context context) {
        super(context);
    }

    public FloatTaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.init(context, inflater, attrs);
        inflater.inflate(R.layout.moment_float_task_view, this);
        taskView = findViewById(R.id.float_task_text);
        findViewById(R.id.float_task_close).setOnClickListener(v -> {
            closed = true;
            setVisibility(View.GONE);
        });
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isClosed() {
        return closed;
    }

    /** Starts the task of the given type (2: browsing a post to its end) on the activity's page. */
    public void start(Activity activity, int taskType) {
        started = true;
        taskView.setText(taskType == 2 ? "浏览任务进行中" : "签到任务进行中");
    }
}
