/*
 * Base screen for sharing one item into a community post. onCreate wires the block editor and
 * topic picker, and loadCommunity fetches the community info, joining the community first if the
 * user is not a member. Only after a CommunityInfo is held does setupSubmitAction attach the
 * publish handler to the title bar's right button, so nothing can be published before the
 * community resolves. Subclasses supply the item's card view, add their item id to the PostRequest
 * and decide what follows a successful publish. The request runs on an io thread and its result
 * comes back on the main thread, where the progress dialog is dismissed.
 */
package com.vallenix.android.moment.article.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.moment.R;
import com.vallenix.android.moment.blockeditor.BlockEditText;
import com.vallenix.android.moment.blockeditor.BlockEditEngine;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.EmptyObserver;
import unnamed.CallbackResult;
import unnamed.CollectionUtils;
import unnamed.ContentFragParser;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.PostService;
import unnamed.CommunityViewModel;
import unnamed.TopicPicker;

public abstract class BaseSpecialShareActivity extends BaseActivity {
    public List<Integer> selectedTopicIds = new ArrayList<>();
    public CommunityInfo communityInfo;
    public BlockEditEngine blockEngine = new BlockEditEngine();
    public TopicPicker topicPicker;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.content)
    public BlockEditText content;
    @BindView(R.id.special_content_container)
    public ViewGroup specialContentContainer;
    @BindView(R.id.at_and_label)
    public ViewGroup atAndLabel;
    /**
     * Optional topic from the route. In onCreate it is preselected only when non-null with a
     * positive id.
     */
    @RequestParam
    private Topic topic;

    public abstract View createContentView();

    public abstract void fillRequest(PostRequest request);

    public abstract void onPublished(Post data);

    @Override
    public int getLayoutId() {
        return R.layout.moment_base_special_share_activity;
    }

    /**
     * These static accessors give the anonymous listeners below the dialog manager and host
     * activity. All three dialog-manager getters return the same instance, so show and dismiss act
     * on one progress dialog.
     */
    public static DialogManager getDialogManagerForShow(BaseSpecialShareActivity activity) {
        return activity.dialogManager;
    }

    public static BaseActivity getHostActivity(BaseSpecialShareActivity activity) {
        return activity.getBaseActivity();
    }


    public static DialogManager getDialogManagerOnSuccess(BaseSpecialShareActivity activity) {
        return activity.dialogManager;
    }


    public static DialogManager getDialogManagerOnError(BaseSpecialShareActivity activity) {
        return activity.dialogManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine is attached before TopicPicker is built because the picker is handed both the
        // edit text and the engine.
        this.content.setEngine(this.blockEngine);
        this.topicPicker = new TopicPicker(this, this.content, this.blockEngine);
        // Starts the async community lookup; the progress dialog it shows is dismissed in
        // handleCommunityInfo.
        loadCommunity();
        // The topic id goes into the picker's id list as well as the editor, so it counts toward
        // the limit checked in onLabelClick.
        if (topic != null && topic.getId() > 0) {
            topicPicker.getTopicIds().add(topic.getId());
            topicPicker.addTopic(topic, false);
        }
        // This calls the subclass's createContentView, so any route fields the subclass reads
        // there must already be set.
        refreshContentContainer();
        if (content.getEngine().getBlocks().size() > 0) {
            content.setSelection(0);
        }
        KeyboardUtils.showSoftInput(content);
    }

    public final void loadCommunity() {
        dialogManager.showProgress(this, getString(R.string.loading));
        CommunityViewModel viewModel = new CommunityViewModel();

        viewModel.getJoinResultLiveData().removeObservers(this);
        viewModel.getJoinResultLiveData().observe(BaseSpecialShareActivity.this,
                result -> handleJoinResult(viewModel, result));
        viewModel.getCommunityInfoLiveData().observe(this, data -> handleCommunityInfo(viewModel, data));
        viewModel.loadCommunityInfo();
    }

    /**
     * Status 1 with a CommunityInfo payload is a successful join: the info is kept, publishing is
     * enabled and the observer is dropped. Status 1 without that payload, or status 2, shows the
     * result message and closes the screen. Any other status changes nothing.
     */
    private void handleJoinResult(CommunityViewModel viewModel, CallbackResult result) {
        switch (result.getStatus()) {
            case 1:
                if (result.getData() instanceof CommunityInfo) {
                    this.communityInfo = (CommunityInfo) result.getData();
                    setupSubmitAction(communityInfo.getId());
                    viewModel.getJoinResultLiveData().removeObservers(this);
                } else {
                    ToastUtils.showShort(result.getMessage());
                    finish();
                }
                break;
            case 2:
                viewModel.getJoinResultLiveData().removeObservers(this);
                ToastUtils.showShort(result.getMessage());
                finish();
                break;
        }
    }

    /**
     * Null info shows a toast and closes the screen. A joined community enables publishing at
     * once. Otherwise joinCommunity is requested and handleJoinResult takes over.
     */
    private void handleCommunityInfo(CommunityViewModel viewModel, CommunityInfo communityInfo) {
        dialogManager.dismissProgress();
        if (communityInfo == null) {
            ToastUtils.showShort("获取圈子信息失败");
            finish();
        } else {
            if (communityInfo.isHasJoinCommunity()) {
                this.communityInfo = communityInfo;
                setupSubmitAction(communityInfo.getId());
            } else {
                viewModel.joinCommunity();
            }
        }
    }

    /**
     * The container is cleared first, so a repeat call swaps the card instead of stacking a second
     * one.
     */
    public void refreshContentContainer() {
        specialContentContainer.removeAllViews();
        View contentView = createContentView();
        specialContentContainer.addView(contentView);
    }

    /**
     * While communityInfo is null this returns without a listener, so callers assign the field
     * first. The listener captures communityId and uses it for every later publish.
     */
    public final void setupSubmitAction(int communityId) {
        if (communityInfo == null) return;
        titleBar.setBarClickListener(new TitleBar.BarClickListener() {
            @Override
            public void onRightClick() {
                super.onRightClick();
                if (TextUtils.isEmpty(content.getText())) {
                    ToastUtils.showShort("帖子不能为空");
                    return;
                }
                PostRequest request = new PostRequest();
                request.setCommunityId(communityId);
                // Editor blocks become content fragments. A null or empty list leaves the
                // request's fragments unset.
                List<PostContentFrag> contentFrags = ContentFragParser.toContentFrags(content.getEngine());
                if (!CollectionUtils.isEmpty(contentFrags)) {
                    request.setContentFrags(contentFrags);
                }
                request.setInputChannel(1);
                // fillRequest runs after community, fragments and channel are set, so the subclass
                // adds its item id on top of them.
                fillRequest(request);
                getDialogManagerForShow(BaseSpecialShareActivity.this)
                        .showProgress(BaseSpecialShareActivity.getHostActivity(BaseSpecialShareActivity.this), "正在发表");
                submitPost(request);
                KeyboardUtils.hideSoftInput(content);
            }
        });
    }

    /**
     * Only a successful response reaches onPublished. A null or unsuccessful body arrives in
     * onNext and gets the same failure toast as onError. On failure the screen stays open, so the
     * user can tap publish again.
     */
    public void submitPost(PostRequest request) {
        PostService.getInstance().createPost(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptyObserver<BaseRsp<Post>>() {
            @Override
            public void onNext(BaseRsp<Post> baseRsp) {
                super.onNext(baseRsp);
                getDialogManagerOnSuccess(BaseSpecialShareActivity.this).dismissProgress();
                if (baseRsp != null && baseRsp.isSuccess()) {
                    ToastUtils.showShort("发布成功");
                    onPublished(baseRsp.getData());
                    return;
                }
                ToastUtils.showShort("发布失败");
            }

            @Override
            public void onError(Throwable th) {
                super.onError(th);
                BaseSpecialShareActivity.getDialogManagerOnError(BaseSpecialShareActivity.this).dismissProgress();
                ToastUtils.showShort("发布失败");
            }
        });
    }

    @OnClick
    public void onLabelClick() {
        // With three or more ids in the picker's topic list, a tip is shown instead of the picker.
        if (topicPicker.getTopicIds().size() >= 3) {
            ToastUtils.showShort(R.string.moment_most_topic_tip);
            return;
        }
        topicPicker.showTopicPicker(false);
    }

    @OnClick
    public void onAtClick() {
        // Unlike onLabelClick, the mention picker opens with no count check.
        topicPicker.showAtPicker(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results for these two request codes go to the picker; every other code falls through to
        // the base activity.
        if (requestCode == 3001 || requestCode == 3003) {
            topicPicker.onActivityResult(requestCode, resultCode, intent);
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
