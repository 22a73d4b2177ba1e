package com.vallenix.android.module.pay.activity.base_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.pay.R;
import com.vallenix.android.router.annotation.RequestParam;

import unnamed.PayDelegate;
import unnamed.PayRequest;

/**
 * Base of the pay panels: the screen's layout holds a title and a content area (contentStub) that
 * the presenter from createPresenter fills with what is bought and its pay button. A paid order
 * closes the panel with RESULT_OK.
 */
public abstract class BasePaySlideActivity extends BaseActivity {
    @RequestParam
    protected String keCourse;
    @RequestParam
    protected String source;
    protected ViewGroup contentStub;
    protected PayDelegate payDelegate;

    public abstract PayDelegate createPresenter(@NonNull PayRequest payRequest);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentStub = findViewById(R.id.pay_content_stub);
        payDelegate = createPresenter(new PayRequest(source));
        onPageEntered();
    }

    public void onPageEntered() {
    }

    public void onPaySuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (payDelegate == null || !payDelegate.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
