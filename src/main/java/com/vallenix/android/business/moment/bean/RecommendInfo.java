package com.vallenix.android.business.moment.bean;

import com.google.gson.JsonElement;
import com.vallenix.android.common.data.BaseData;

import unnamed.GsonProvider;

/**
 * One card of the community's recommended feed: its type (1 article, 3 post, 5 question, ...)
 * and the item it carries; items of other kinds are read from its raw data.
 */
public class RecommendInfo extends BaseData {
    private int type;
    private Article article;
    private Post post;
    private Question question;
    private Lecture lecture;
    private JsonElement data;
    private boolean stickTop;
    private RecommendRepliers repliers;

    public int getType() {
        return type;
    }

    public Article getArticle() {
        return article;
    }

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
        this.type = 3;
    }

    public Question getQuestion() {
        return question;
    }

    public Lecture getLecture() {
        return lecture;
    }

    /** A pinned card: it stays above the new posts put into the feed. */
    public boolean isStickTop() {
        return stickTop;
    }

    public RecommendRepliers getRepliers() {
        return repliers;
    }

    /** The card's raw data read as the given class; null when the card has none. */
    public <T> T getData(Class<T> type) {
        return data == null ? null : GsonProvider.getGson2().fromJson(data, type);
    }
}
