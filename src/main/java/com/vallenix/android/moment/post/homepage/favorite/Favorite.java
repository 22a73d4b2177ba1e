/*
 * Wraps one saved entry whose kind is given by type and whose body arrives as raw JSON in
 * objectInfo. Each typed getter parses that JSON into its own class on first use and caches the
 * result. getScore picks the getter by type to read the paging score. objectInfo must be set
 * before any getter is called.
 */
package com.vallenix.android.moment.post.homepage.favorite;

import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.Question;
import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.moment.invisible.Invisible;
import com.google.gson.JsonElement;

import unnamed.JsonUtils;

/**
 * @see {@link UserFavoritesFragment}
 */
public class Favorite extends BaseData {
    private int type;
    private JsonElement objectInfo;

    private Article article;
    private Post post;
    private Question question;
    private Invisible invisible;

    public int getType() {
        return type;
    }

    public long getScore() {
        // Type 1 reads an Article, 3 a Post, 5 a Question and 100 an Invisible; any other type
        // gives a score of 0.
        switch (type) {
            case 1:
                return getArticle().getScore();
            case 3:
                return getPost().getScore();
            case 5:
                return getQuestion().getScore();
            case 100:
                return getInvisible().score;
            default:
                return 0;
        }
    }

    public Question getQuestion() {
        // Parsed only once, so later calls return the same object and any changes made to it are
        // kept.
        if (question == null) {
            question = JsonUtils.fromJson(objectInfo.toString(), Question.class);
        }
        return question;
    }

    public Invisible getInvisible() {
        if (invisible == null) {
            invisible = JsonUtils.fromJson(objectInfo.toString(), Invisible.class);
        }
        return invisible;
    }

    public Article getArticle() {
        if (article == null) {
            article = JsonUtils.fromJson(objectInfo.toString(), Article.class);
        }
        return article;
    }

    public Post getPost() {
        if (post == null) {
            post = JsonUtils.fromJson(objectInfo.toString(), Post.class);
        }
        return post;
    }
}
