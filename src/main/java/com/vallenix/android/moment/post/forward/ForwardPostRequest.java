package com.vallenix.android.moment.post.forward;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** A forward as it is sent: the post forwarded, the forwarder's text, and whether it is also a comment. */
public class ForwardPostRequest extends BaseData {
    private long postId;
    private boolean addComment;
    private List<PostContentFrag> contentFrags;

    public void setAddComment(boolean addComment) {
        this.addComment = addComment;
    }

    public void updateWithPost(Post post) {
        this.postId = post.getId();
    }

    public void setContent(List<PostContentFrag> contentFrags) {
        this.contentFrags = contentFrags;
    }
}
