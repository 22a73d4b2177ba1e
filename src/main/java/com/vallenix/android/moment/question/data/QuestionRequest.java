package com.vallenix.android.moment.question.data;

import java.util.List;

/** The body of a question posted to /qa/upload: the ids of its uploaded pictures. */
public class QuestionRequest {
    private List<Long> picIds;

    public List<Long> getPicIds() {
        return picIds;
    }

    public void setPicIds(List<Long> picIds) {
        this.picIds = picIds;
    }
}
