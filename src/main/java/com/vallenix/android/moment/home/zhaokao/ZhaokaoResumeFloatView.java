package com.vallenix.android.moment.home.zhaokao;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.moment.R;

import unnamed.ValueCallback2;

/**
 * The float over the zhaokao list that asks for the resume: a tap on it opens the resume, the
 * close button takes it away for good.
 */
public class ZhaokaoResumeFloatView extends FbLinearLayout {

    public ZhaokaoResumeFloatView(Context context) {
        super(context);
    }

    public ZhaokaoResumeFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhaokaoResumeFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.moment_zhaokao_resume_float_view, this, true);
    }

    /** Offers the float (shownCallback true); a tap runs onOpen, the close button hides it and runs onClose. */
    public void setup(FbActivity activity, ValueCallback2<Boolean> shownCallback, Runnable onOpen, Runnable onClose) {
        findViewById(R.id.title).setOnClickListener(v -> onOpen.run());
        findViewById(R.id.close).setOnClickListener(v -> {
            setVisibility(View.GONE);
            shownCallback.accept(false);
            onClose.run();
        });
        shownCallback.accept(true);
    }
}
