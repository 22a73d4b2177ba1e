package com.vallenix.android.exercise.timer;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.RequestParam;

import java.io.Serializable;

/** How an exercise's timer behaves, as the route that opens the exercise asks: forbiddenQuit keeps the user in until the exercise is submitted. */
public class TimerParam implements Serializable {
    private static final long serialVersionUID = 1L;

    @RequestParam
    public boolean forbiddenQuit;

    public TimerParam() {
    }

    public TimerParam(Bundle bundle) {
        BaseActivity.injectParams(this, bundle);
    }
}
