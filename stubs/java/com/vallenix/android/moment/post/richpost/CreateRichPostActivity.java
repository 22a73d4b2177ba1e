// Stand-in for the long post editor of the larger program (not in this code) that VallenixRouter_moment
// names and the post editor's 写长文 opens (request 1983): it shows the first commit's
// MomentCreateRichPostActivityBinding and publishes the title and the body as a long post (content type
// 6) through the post API of the short editor (an empty title and body refused as the short editor
// refuses an empty post), then answers RESULT_OK with the post's JSON under Post's
// class name. Its RichEditor is a plain text field (no rich-text engine is served), so the align, size,
// style and picture actions stay hidden.
package com.vallenix.android.moment.post.richpost;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.app.ui.titlebar.TitleBar;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.business.moment.bean.CommunityInfo;
import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.moment.databinding.MomentCreateRichPostActivityBinding;
import com.vallenix.android.moment.post.create.PostRequest;
import com.vallenix.android.router.annotation.RequestParam;
import com.vallenix.android.viewbinding.ViewBinding;

import java.util.LinkedList;

import unnamed.JsonUtils;
import unnamed.PostCreateViewModel;

public class CreateRichPostActivity extends BaseActivity {
    @RequestParam
    private CommunityInfo communityInfo;
    @RequestParam
    private long campCommunityId;
    @RequestParam
    private String pageId;

    @ViewBinding
    public MomentCreateRichPostActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PostCreateViewModel viewModel = new PostCreateViewModel(communityInfo.getId());
        viewModel.getPostLiveData().observe(this, post -> {
            setResult(RESULT_OK, new Intent().putExtra(Post.class.getName(), JsonUtils.toJson(post)));
            finish();
        });
        viewModel.getErrorLiveData().observe(this, e -> ToastUtils.showShort("发布失败"));
        binding.titleBar.setRightText("发布");
        binding.titleBar.setRightVisible(true);
        binding.titleBar.setBarClickListener(new TitleBar.BarClickListener() {
            @Override
            public void onRightClick() {
                if (TextUtils.isEmpty(binding.title.getText()) && TextUtils.isEmpty(binding.editor.getText())) {
                    ToastUtils.showShort("帖子不能为空");
                    return;
                }
                PostRequest request = new PostRequest();
                request.setCommunityId(communityInfo.getId());
                request.setCampCommunityId(campCommunityId);
                request.setInputChannel(1);
                request.setContentType(6);
                request.setTitle(binding.title.getText().toString());
                request.setContent(binding.editor.getText().toString());
                viewModel.createPost(request, new LinkedList<>(), pageId);
            }
        });
    }
}
