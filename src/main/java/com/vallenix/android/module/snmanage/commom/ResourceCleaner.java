/*
 * Closes registered Closeables once the observed lifecycle reaches ON_DESTROY. The constructor
 * subscribes to the owner's lifecycle, register adds to the set and returns this for chaining, and
 * onStateChanged closes each entry and then empties the set.
 */
package com.vallenix.android.module.snmanage.commom;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * 生命周期销毁时自动释放注册了的资源释放
 */
public class ResourceCleaner implements LifecycleEventObserver {
    /**
     * A HashSet, so registering an equal object twice closes it only once, and close order is
     * unspecified.
     */
    public final Set<Closeable> closeables = new HashSet<>();

    public ResourceCleaner(LifecycleOwner ctx) {
        ctx.getLifecycle().addObserver(this);
    }

    public ResourceCleaner register(Closeable closeable) {
        closeables.add(closeable);
        return this;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner activityContext, @NonNull Lifecycle.Event event) {
        if(event == Lifecycle.Event.ON_DESTROY) {
            for (Closeable closeable : closeables) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            closeables.clear();
        }
    }
}
