/*
 * Binds the activity's container field to the FrameLayout found under R.id.container in the source
 * view, and clears it on unbind. A second unbind throws, because target is nulled the first time.
 */
package com.vallenix.android.module.course.subject;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.vallenix.android.module.course.R;

import unnamed.ViewFinder;

public class SubjectSelectActivity_ViewBinding implements Unbinder
{
    public SubjectSelectActivity target;

    @UiThread
    public SubjectSelectActivity_ViewBinding(SubjectSelectActivity target, View source)
    {
        this.target = target;

        target.container = ViewFinder.findRequiredViewAsType(source, R.id.container, "field 'container'",
                FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        SubjectSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the field makes a repeat call fail at the check above.
        this.target = null;

        target.container = null;
    }
}
