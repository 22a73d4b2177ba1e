/*
 * Loads a prompt for the current conversation and shows it as a title with a row of clickable
 * tags. loadPrompt requests the prompt from RelationApi, and a successful response with data is
 * handed to renderPrompt. renderPrompt rebuilds the tag row and hides the whole panel when there
 * is no title or no tags. Clicking a tag shows its name in a toast and reports the click through a
 * statistics event and a request keyed by the tag id.
 */
package com.vallenix.android.im.chat.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.vallenix.android.im.R;
import com.vallenix.android.retrofit.data.BaseRsp;
import com.vallenix.android.retrofit.observer.ApiObserverNew;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.ArrayJoiner;
import unnamed.ChatHost;
import unnamed.CollectionUtils;
import unnamed.DimensionUtils;
import unnamed.RelationApi;
import unnamed.StatisticsLogger;

public class PromptInputRender {

    public final ChatHost host;
    public final View rootView;
    public final TextView titleView;
    public final LinearLayout tagsContainer;

    public PromptInputRender(ChatHost host, View rootView) {
        this.host = host;
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.prompt_title);
        this.tagsContainer = rootView.findViewById(R.id.prompt_tags_container);
    }

    @SensorsDataInstrumented
    private void onTagClick(Prompt.Tag tag, View view) {
        // Clicking a tag only shows its name and reports it. Nothing is inserted into the input
        // from here.
        ToastUtils.showShort(tag.getName());
        reportTagClick(tag);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public final View createTagView(Prompt.Tag tag) {
        TextView tagView = new TextView(tagsContainer.getContext());
        tagView.setText(tag.getName());
        tagView.setTextColor(0xFF3C464F);
        tagView.setTextSize(11f);
        tagView.setPadding(
            DimensionUtils.dp2px(10.5f),
            DimensionUtils.dp2px(4f),
            DimensionUtils.dp2px(10.5f),
            DimensionUtils.dp2px(4f)
        );
        tagView.setBackgroundResource(R.drawable.prompt_tag_bg);
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Every tag, including the first, gets the 10 dp left margin, so the row starts indented
        // from the container edge.
        params.leftMargin = DimensionUtils.dp2px(10f);
        tagView.setLayoutParams(params);
        
        tagView.setOnClickListener(v -> onTagClick(tag, v));
        return tagView;
    }

    public void loadPrompt() {
        RelationApi.getInstance()
                .getPrompt(host.getConversationType(), host.getIdentify())
                .subscribe(new ApiObserverNew<BaseRsp<Prompt>>(host.getActivity()) {
                    @Override
                    public void onSuccess(BaseRsp<Prompt> rsp) {
                        // A null response or null data leaves the panel as it was. That is the
                        // same result as the ignored failure below.
                        if (rsp != null && rsp.getData() != null) {
                            renderPrompt(rsp.getData());
                        }
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        // 静默失败
                    }
                });
    }

    public final void renderPrompt(Prompt prompt) {
        // Old tags are removed before the emptiness check. A reload therefore never duplicates
        // tags, and an empty prompt leaves no stale ones.
        tagsContainer.removeAllViews();

        // A missing prompt, an empty title, or an empty tag list hides the panel. Tags are never
        // shown without a title.
        if (prompt == null ||
                ArrayJoiner.isEmpty(prompt.getTitle()) ||
                CollectionUtils.isEmpty(prompt.getTags())) {
            rootView.setVisibility(View.GONE);
            return;
        }

        rootView.setVisibility(View.VISIBLE);
        titleView.setText(prompt.getTitle());
        for (Prompt.Tag tag : prompt.getTags()) {
            tagsContainer.addView(createTagView(tag));
        }
    }

    public final void reportTagClick(Prompt.Tag tag) {
        StatisticsLogger.logEvent(20017091L);
        // The click request is subscribed with no observer, so its result is not handled here.
        RelationApi.getInstance()
                .clickPromptTag(host.getConversationType(), host.getIdentify(), tag.getId())
                .subscribe();
    }
}
