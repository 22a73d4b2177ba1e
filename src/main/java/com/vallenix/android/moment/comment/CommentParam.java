package com.vallenix.android.moment.comment;

import java.io.Serializable;

/**
 * What the comment editor comments on: the target (a post, an article or a comment, by its type),
 * the hint shown in the input, the page it is sent from, and the comment replied to (-1 none).
 */
public class CommentParam implements Serializable {
    public final long targetId;
    public final int targetType;
    public final long reqId;
    public final String hint;
    public final String pageId;
    public final boolean addForward;
    public final int topicId;
    public final String subjectName;
    public final long replyCommentId;

    public CommentParam(long targetId, int targetType, long reqId, String hint, String pageId,
            boolean addForward, int topicId, String subjectName, long replyCommentId) {
        this.targetId = targetId;
        this.targetType = targetType;
        this.reqId = reqId;
        this.hint = hint;
        this.pageId = pageId;
        this.addForward = addForward;
        this.topicId = topicId;
        this.subjectName = subjectName;
        this.replyCommentId = replyCommentId;
    }

    public CommentParam(long targetId, int targetType, long reqId, String hint, String pageId,
            boolean addForward, int topicId, String subjectName) {
        this(targetId, targetType, reqId, hint, pageId, addForward, topicId, subjectName, -1);
    }
}
