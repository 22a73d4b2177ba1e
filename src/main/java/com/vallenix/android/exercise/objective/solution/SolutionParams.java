package com.vallenix.android.exercise.objective.solution;

import android.os.Bundle;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.router.annotation.RequestParam;

import java.io.Serializable;

/** What a solution route asks for: the course and exercise, its token, only the wrong answers, and the question to start at. */
public class SolutionParams implements Serializable {
    private static final long serialVersionUID = 1L;

    @RequestParam
    public String tiCourse;
    @RequestParam
    public long exerciseId;
    @RequestParam
    public String token;
    @RequestParam
    public boolean onlyError;
    @RequestParam
    public int index;

    public SolutionParams(Bundle bundle) {
        BaseActivity.injectParams(this, bundle);
    }
}
