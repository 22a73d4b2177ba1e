/*
 * Publishes a post without an editor, using the @RequestParam fields. It first makes sure the user
 * belongs to the community, then sends the topic, text, link tail and image paths and finishes.
 * onCreate posts at once when the given CommunityInfo is already joined. Otherwise
 * loadCommunityInfo shows a loading dialog and fetches the info, and onCommunityInfoLoaded either
 * posts or calls joinCommunity, whose outcome reaches onLoadResult. submitPost hands the request
 * to a PostCreateViewModel, and that view model's observers end the activity.
 */
package com.vallenix.android.moment.post.create;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.moment.R;
import com.vallenix.android.pickimage.Image;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.router.annotation.Route;

import java.util.LinkedList;
import java.util.List;

import unnamed.CallbackResult;
import unnamed.CollectionUtils;
import unnamed.CommunityViewModel;
import unnamed.JsonUtils;
import unnamed.PostCreateViewModel;

@Route("/moment/post/create/quiet")
public class CreatePostQuietActivity extends BaseActivity {
    @RequestParam
    private CommunityInfo communityInfo;
    @RequestParam
    private String extraInfo;
    @RequestParam
    private List<String> images;
    @RequestParam
    private int inputChannel;
    @RequestParam
    private String link;
    @RequestParam
    private String linkText;
    @RequestParam
    private String text;
    @RequestParam
    private String topic;

    /**
     * A new view model, tied to one community id, is made on every submitPost call.
     */
    public PostCreateViewModel createPostViewModel(int communityId) {
        return new PostCreateViewModel(communityId);
    }

    public final void loadCommunityInfo() {
        getDialogManager().showLoading(this, getString(R.string.loading));
        final CommunityViewModel defaults = new CommunityViewModel();
        defaults.getJoinResultLiveData().removeObservers(this);
        defaults.getJoinResultLiveData().observe(this, callbackResult -> onLoadResult(defaults, callbackResult));
        defaults.getCommunityInfoLiveData().observe(this, info -> onCommunityInfoLoaded(defaults, info));
        defaults.loadCommunityInfo();
    }

    private void onPostCreated(Post post) {
        getDialogManager().dismissLoading();
        Intent intent = new Intent();
        intent.putExtra(Post.class.getName(), JsonUtils.toJson(post));
        // The caller reads the post as JSON under the key Post.class.getName().
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * No setResult call is made here, so the caller receives RESULT_CANCELED and no post data.
     */
    private void onPostFailed(Throwable error) {
        getDialogManager().dismissLoading();
        finish();
    }

    public final void submitPost(int communityId, List<String> images) {
        PostCreateViewModel createPostViewModel = createPostViewModel(communityId);
        // Both observers are registered before createPost is called, and each outcome ends the
        // activity.
        createPostViewModel.getPostLiveData().observe(this, post -> onPostCreated(post));
        createPostViewModel.getErrorLiveData().observe(this, error -> onPostFailed(error));
        PostRequest postRequest = new PostRequest();
        postRequest.setCommunityId(communityId);
        List<PostContentFrag> linkedList = new LinkedList<>();
        // Topic comes first, then text. For example, topic "cats" and text "hello" give "#cats# "
        // with type 3 followed by "hello" with type 1. Empty strings add no fragment.
        if (!TextUtils.isEmpty(this.topic)) {
            PostContentFrag postContentFrag = new PostContentFrag();
            postContentFrag.setDisplay(String.format("#%s# ", this.topic));
            postContentFrag.setType(3);
            linkedList.add(postContentFrag);
        }
        if (!TextUtils.isEmpty(this.text)) {
            PostContentFrag textFrag = new PostContentFrag();
            textFrag.setDisplay(this.text);
            textFrag.setType(1);
            linkedList.add(textFrag);
        }
        // A positive inputChannel is passed through and allows a link tail, which uses a fixed
        // default label when linkText is empty. Zero or a negative value becomes channel 1, and
        // any link is ignored.
        if (this.inputChannel > 0) {
            postRequest.setInputChannel(this.inputChannel);
            if (!TextUtils.isEmpty(this.link)) {
                postRequest.setPostTailInfo(TextUtils.isEmpty(this.linkText) ? "查看详情" : this.linkText, this.link);
            }
        } else {
            postRequest.setInputChannel(1);
        }
        postRequest.setContentFrags(linkedList);
        postRequest.setExtraInfo(this.extraInfo);
        List<Image> imageList = new LinkedList<>();
        if (CollectionUtils.isNotEmpty(images)) {
            // Indexes are 1-based in list order, so paths "a.jpg" and "b.jpg" get indexes 1 and 2.
            for (int i = 0; i < images.size(); i++) {
                Image image = new Image();
                image.setPath(images.get(i));
                image.setIndex(i + 1);
                imageList.add(image);
            }
        }
        createPostViewModel.createPost(postRequest, imageList, "");
    }

    private void onLoadResult(CommunityViewModel defaults, CallbackResult callbackResult) {
        // Status 1 with CommunityInfo data stores the info and stops listening for join results.
        // Status 1 with other data, and status 2, show the message and finish. Other statuses do
        // nothing.
        if (callbackResult.getStatus() == 1) {
            if (callbackResult.getData() instanceof CommunityInfo) {
                this.communityInfo = (CommunityInfo) callbackResult.getData();
                defaults.getJoinResultLiveData().removeObservers(this);
                return;
            }
            ToastUtils.showShort(callbackResult.getMessage());
            finish();
        } else if (callbackResult.getStatus() == 2) {
            defaults.getJoinResultLiveData().removeObservers(this);
            ToastUtils.showShort(callbackResult.getMessage());
            finish();
        }
    }

    /**
     * A null info ends the activity after a toast. A joined community is posted to right away, and
     * an unjoined one triggers joinCommunity.
     */
    private void onCommunityInfoLoaded(CommunityViewModel defaults, CommunityInfo communityInfo) {
        if (communityInfo != null) {
            if (communityInfo.isHasJoinCommunity()) {
                this.communityInfo = communityInfo;
                submitPost(communityInfo.getId(), this.images);
                return;
            }
            defaults.joinCommunity();
            return;
        }
        ToastUtils.showShort("获取圈子信息失败");
        finish();
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * Returns 0 instead of a layout id. The only UI this class drives is the loading dialog and
     * toasts.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A CommunityInfo that was passed in and already joined needs no lookup, so posting starts
        // at once. Anything else goes through loadCommunityInfo.
        if (this.communityInfo == null || !this.communityInfo.isHasJoinCommunity()) {
            loadCommunityInfo();
        } else {
            submitPost(this.communityInfo.getId(), this.images);
        }
    }
}
