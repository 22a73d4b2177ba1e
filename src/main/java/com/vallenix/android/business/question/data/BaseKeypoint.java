package com.vallenix.android.business.question.data;

/**
 * A node of a keypoint tree: its depth and its child nodes.
 */
public abstract class BaseKeypoint<T extends BaseKeypoint<T>> {

    public abstract int getLevel();

    public abstract void setLevel(int level);

    public abstract T[] getChildren();
}
