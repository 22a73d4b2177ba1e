package com.vallenix.android.moment.post.create;

import com.vallenix.android.ui.selectable.SelectableGroup;

/**
 * Holds the selectable group of the post's tag choices, which PostTagSelectableGroup_ViewBinding
 * binds from the selectable_group view.
 */
public class PostTagSelectableGroup {
    public SelectableGroup selectableGroup;
}
