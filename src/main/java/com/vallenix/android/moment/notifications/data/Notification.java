/*
 * Holds one notification entry: who sent it, when, what kind of action it reports and a preview of
 * the content it refers to. NotificationViewHolder reads type to pick the action text and icon,
 * and targetType to name the target. It reads targetContentType with targetContent to show a text
 * or image preview, and level to choose between comment and reply wording. Only subjectUrl has a
 * setter.
 */
package com.vallenix.android.moment.notifications.data;

import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.common.data.BaseData;

public class Notification extends BaseData {
    /**
     * TYPE_FOLLOW has no branch in NotificationViewHolder, so such entries show no action line.
     */
    public static final int TYPE_FAVORITE = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_FOLLOW = 3;
    public static final int TYPE_FORWARD = 4;
    public static final int TYPE_QUESTION_NEW = 5;          // new question
    public static final int TYPE_QUESTION_ANSWER = 6;       // answer to your question
    public static final int TYPE_QUESTION_ESSENCE = 7;      // essence question
    public static final int TYPE_QUESTION_CLOSE = 8;        // close question
    public static final int TYPE_AT = 9;                    // at

    /**
     * Only these two target content types produce a preview; for any other value both preview
     * views stay hidden.
     */
    public static final int TARGET_CONTENT_TYPE_TEXT = 1;   // 文本内容
    public static final int TARGET_CONTENT_TYPE_IMAGE = 5;  // 图片

    private long commentId;

    private String content;

    private int id;

    private long issueTime;

    private int level;

    private UserInfo msgSender;

    private long score;

    private long subjectId;

    private int subjectType;

    private String subjectUrl;

    /**
     * Plain text for a text target, an image URL for an image target.
     */
    private String targetContent;

    private int targetContentType;

    private long targetId;

    private int targetType;

    private int type;

    public long getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public long getIssueTime() {
        return issueTime;
    }

    public UserInfo getMsgSender() {
        return msgSender;
    }

    public long getScore() {
        return score;
    }

    public long getSubjectId() {
        return subjectId;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public String getSubjectUrl() {
        return subjectUrl;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public int getTargetContentType() {
        return targetContentType;
    }

    public long getTargetId() {
        return targetId;
    }

    public int getTargetType() {
        return targetType;
    }

    public int getType() {
        return type;
    }

    public boolean isSecondaryLevel() {
        return level == 2;
    }

    public void setSubjectUrl(String subjectUrl) {
        this.subjectUrl = subjectUrl;
    }
}
