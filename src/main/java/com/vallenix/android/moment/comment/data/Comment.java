/*
 * Holds one comment's values in private fields. Every field has a getter, but only the like count,
 * liked flag, reply count and top flag have setters, so those four are the only ones that can
 * change after the object is built. Replies are Comment objects of the same class, held in
 * childComments.
 */
package com.vallenix.android.moment.comment.data;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;
import java.util.List;

/**
 * A comment (or reply) on a post, article or question, with its first replies.
 */
public class Comment extends BaseData implements Serializable {
    private long id;
    private String comment;
    private List<PostContentFrag> contentFrags;
    private long createTime;
    private String ipRegion;
    private int likeNum;
    private boolean like;
    private List<Post.PicRet> pics;
    private UserInfo senderUser;
    private UserInfo referUser;
    private long subjectUserId;
    /**
     * Kept apart from childComments, which holds only the replies loaded with the comment. Nothing
     * here keeps the count and the list size equal.
     */
    private int childCommentNum;
    private List<Comment> childComments;
    private boolean topComment;

    public long getId() {
        return id;
    }

    public String getComment() {
        return comment;
    }

    public List<PostContentFrag> getContentFrags() {
        return contentFrags;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getIpRegion() {
        return ipRegion;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * Only sets the stored number. Changing the liked flag does not adjust it, so callers update
     * both.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isLike() {
        return like;
    }

    public void setIsLike(boolean like) {
        this.like = like;
    }

    public List<Post.PicRet> getPics() {
        return pics;
    }

    public UserInfo getSenderUser() {
        return senderUser;
    }

    public UserInfo getReferUser() {
        return referUser;
    }

    public long getSubjectUserId() {
        return subjectUserId;
    }

    public int getChildCommentNum() {
        return childCommentNum;
    }

    public void setChildCommentNum(int childCommentNum) {
        this.childCommentNum = childCommentNum;
    }

    public List<Comment> getChildComments() {
        return childComments;
    }

    public boolean isTopComment() {
        return topComment;
    }

    public void setTopComment(boolean topComment) {
        this.topComment = topComment;
    }
}
