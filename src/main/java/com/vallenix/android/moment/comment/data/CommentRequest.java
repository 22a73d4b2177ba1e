/*
 * Collects the parts of a comment submission and turns them into a JSON string through Gson.
 * writeJson lets Gson build a tree from every field of the object, keyed by the field names. It
 * then strips referCommentId when that field carries no real reference, so a comment that replies
 * to nothing goes out without that key.
 */
package com.vallenix.android.moment.comment.data;

import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.common.data.BaseData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;

public class CommentRequest extends BaseData {

    // 评论内容列表
    private List<PostContentFrag> contentFrags;
    // 被评论内容ID
    private long targetId;
    // 被评论内容类型
    private int targetType;
    // 评论图片ID列表
    private List<Long> picIds;
    // 被评论的评论ID
    private long referCommentId;
    // 话题ID
    private int topicId;
    // 转发被评论内容
    private boolean needForward;

    public void setContentFrags(List<PostContentFrag> contentFrags) {
        this.contentFrags = contentFrags;
    }

    public List<Long> getPicIds() {
        return picIds;
    }

    public void setPicIds(List<Long> picIds) {
        this.picIds = picIds;
    }

    public long getReferCommentId() {
        return referCommentId;
    }

    public void setReferCommentId(long referCommentId) {
        this.referCommentId = referCommentId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public boolean isNeedForward() {
        return needForward;
    }

    public void setNeedForward(boolean needForward) {
        this.needForward = needForward;
    }

    @Override
    public String writeJson() {
        // Gson's default behaviour leaves null fields, such as an unset picIds list, out of the
        // tree, while primitive fields always appear.
        JsonObject content = (JsonObject) new Gson().toJsonTree(this);
        // Zero or negative means no reply target: referCommentId 0 or -1 removes the key, while 57
        // keeps "referCommentId":57.
        if (referCommentId <= 0) {
            content.remove("referCommentId");
        }
        return content.toString();
    }
}
