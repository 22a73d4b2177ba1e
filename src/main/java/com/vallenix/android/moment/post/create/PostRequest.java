/*
 * Holds the fields of a post-creation request: community ids, content and content fragments, input
 * channel, tail link, picture, tag and media ids, and extra info. Callers fill it through setters,
 * and only articleId and lectureId have getters in this class. It extends BaseData and uses Gson's
 * @SerializedName for one field.
 */
package com.vallenix.android.moment.post.create;

import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.business.moment.bean.PostTailInfo;
import com.vallenix.android.common.data.BaseData;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class PostRequest extends BaseData {
    /**
     * These values are meant for setContentType, and nothing in this class checks contentType
     * against them.
     */
    public static final int CONTENT_TYPE_AUDIO = 4;
    public static final int CONTENT_TYPE_TEXT = 1;
    public static final int CONTENT_TYPE_VIDEO = 3;
    private long articleId;
    /**
     * When serialized with Gson, this field is written under the JSON key subCommunityId.
     */
    @SerializedName("subCommunityId")
    private long campCommunityId;
    private int communityId;
    private String content;
    private List<PostContentFrag> contentFrags;
    private int contentType;
    private String extraInfo;
    private int inputChannel;
    private long lectureId;
    private List<Long> picIds;
    private long questionId;
    private List<Integer> tagIds;
    private PostTailInfo tailInfo;
    /** A long post's title. */
    private String title;
    private long vodId;

    public long getArticleId() {
        return this.articleId;
    }

    public long getLectureId() {
        return this.lectureId;
    }

    public void setArticleId(long articleId) {
        this.articleId = articleId;
    }

    public void setCampCommunityId(long campCommunityId) {
        this.campCommunityId = campCommunityId;
    }

    public void setCommunityId(int communityId) {
        this.communityId = communityId;
    }

    /**
     * This also replaces contentFrags with a single type-1 fragment holding the same text. A later
     * setContentFrags call overrides it, and calling this after setContentFrags discards the
     * earlier fragments. The list comes from Collections.singletonList, so nothing can be added to
     * it.
     */
    public void setContent(String content) {
        this.content = content;
        PostContentFrag postContentFrag = new PostContentFrag();
        postContentFrag.setDisplay(content);
        postContentFrag.setType(1);
        this.contentFrags = Collections.singletonList(postContentFrag);
    }

    public void setContentFrags(List<PostContentFrag> contentFrags) {
        this.contentFrags = contentFrags;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setInputChannel(int inputChannel) {
        this.inputChannel = inputChannel;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public void setPicIds(List<Long> picIds) {
        this.picIds = picIds;
    }

    /**
     * Each call builds a new PostTailInfo, replacing any earlier text and url.
     */
    public void setPostTailInfo(String text, String url) {
        this.tailInfo = new PostTailInfo();
        this.tailInfo.setText(text);
        this.tailInfo.setUrl(url);
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public void setTagIds(List<Integer> tagIds) {
        this.tagIds = tagIds;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVodId(long vodId) {
        this.vodId = vodId;
    }
}
