package com.vallenix.android.im.chat.input;

import java.util.List;

/** The quick questions offered above a chat's input: a title and its tags. */
public class Prompt {
    private String title;
    private List<Tag> tags;

    public String getTitle() {
        return title;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public static class Tag {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
