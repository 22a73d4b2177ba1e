/*
 * Carries the topics of a recommended-topics card; getTopics hands back the held list itself, so
 * callers share it.
 */
package com.vallenix.android.moment.home.feed.data;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.topic.Topic;

import java.util.List;

/**
 * The data of a recommended-topics card.
 */
public class TopicList extends BaseData {
    private List<Topic> topics;

    public List<Topic> getTopics() {
        return topics;
    }
}
