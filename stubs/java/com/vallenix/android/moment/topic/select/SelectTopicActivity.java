// Stand-in for the topic picker of the larger program (not in this code) that VallenixRouter_moment
// names (/moment/topic/select, opened for a result by TopicPicker): a keyword field over the first
// commit's TopicListLoader (the recommended topics under a heading, then the selected ones, or the
// topics that the keyword finds), each topic a MomentSelectTopicItemBinding row (its name and post
// count). The topic tapped goes back to the editor, with the fromInput it was opened with.
package com.vallenix.android.moment.topic.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.databinding.MomentSelectTopicItemBinding;
import com.vallenix.android.moment.topic.Topic;
import com.vallenix.android.paging.PagingHelper;
import com.vallenix.android.router.annotation.RequestParam;

import java.util.Locale;

import unnamed.CommentLoaderParams;
import unnamed.TopicListLoader;
import unnamed.ViewHolderBase;

public class SelectTopicActivity extends BaseActivity {

    @RequestParam
    public boolean fromInput;

    public EditText keywordInput;
    public TopicListLoader loader;
    public CommentLoaderParams<Topic, ViewHolderBase<MomentSelectTopicItemBinding>> adapter;
    private final PagingHelper<Topic, Integer, ViewHolderBase<MomentSelectTopicItemBinding>> pagingHelper = new PagingHelper<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        keywordInput = new EditText(this);
        keywordInput.setHint("搜索话题");
        page.addView(keywordInput);
        page.addView(pagingHelper.createView(getLayoutInflater(), page),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);

        loader = new ViewModelProvider(this).get(TopicListLoader.class);
        adapter = new CommentLoaderParams<Topic, ViewHolderBase<MomentSelectTopicItemBinding>>(loader::loadMore) {
            @Override
            public ViewHolderBase<MomentSelectTopicItemBinding> onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ViewHolderBase<>(parent, MomentSelectTopicItemBinding.class);
            }

            @Override
            public void onBindItemViewHolder(@NonNull ViewHolderBase<MomentSelectTopicItemBinding> holder, int position) {
                bindTopic(holder.binding, getItem(position));
            }
        };
        pagingHelper.bind(this, loader, adapter);
        keywordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loader.setKeyword(s.toString());
            }
        });
    }

    /** A placeholder row heads its part of the list; a topic row shows its name and post count and is picked by a tap. */
    private void bindTopic(MomentSelectTopicItemBinding binding, Topic topic) {
        boolean heading = topic == TopicListLoader.headerPlaceholder || topic == TopicListLoader.footerPlaceholder;
        binding.divider.setVisibility(topic == TopicListLoader.footerPlaceholder ? View.VISIBLE : View.GONE);
        binding.postNum.setVisibility(heading ? View.GONE : View.VISIBLE);
        if (heading) {
            binding.title.setText(topic == TopicListLoader.headerPlaceholder ? "推荐话题" : "精选话题");
            binding.getRoot().setOnClickListener(null);
            return;
        }
        binding.title.setText(String.format("#%s#", topic.getName()));
        binding.postNum.setText(String.format(Locale.CHINA, "%d 帖子", topic.getPostNum()));
        binding.getRoot().setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(Topic.class.getName(), topic).putExtra("fromInput", fromInput));
            finish();
        });
    }
}
