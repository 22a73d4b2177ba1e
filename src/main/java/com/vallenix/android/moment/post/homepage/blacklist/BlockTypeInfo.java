package com.vallenix.android.moment.post.homepage.blacklist;

/** What blocking a user covers: each type is one line that can be ticked in BlockTypeDialog. */
public class BlockTypeInfo {

    public enum Types {
        BLOCK_POSTS("不看他的动态"),
        BLOCK_VISIT("不让他看我的动态");

        public final String label;

        Types(String label) {
            this.label = label;
        }
    }
}
