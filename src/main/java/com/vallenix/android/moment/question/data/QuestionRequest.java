package com.vallenix.android.moment.question.data;

import java.util.List;

/** The body of a question posted to /qa/upload: its text and the ids of its uploaded pictures. */
public class QuestionRequest {
    private String content;
    private List<Long> picIds;

    public void setContent(String content) {
        this.content = content;
    }

    public List<Long> getPicIds() {
        return picIds;
    }

    public void setPicIds(List<Long> picIds) {
        this.picIds = picIds;
    }
}
