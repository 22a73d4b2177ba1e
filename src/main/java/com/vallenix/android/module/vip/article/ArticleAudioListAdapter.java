/*
 * Binds member article rows from a diffing list adapter. Each row shows the audio name or title,
 * the issue date, an unread dot and a play label that depends on the article now playing. Tapping
 * play starts the audio from its breakpoint, but only for members and only when the article has
 * audio. Otherwise the article page opens instead, just as when the row itself is tapped. The
 * page's result is forwarded to the edit-result listener when one is set.
 */
package com.vallenix.android.module.vip.article;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.android.business.moment.auido.AudioPlaybackManager;
import com.vallenix.android.business.moment.bean.Article;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.module.vip.R;
import com.vallenix.android.module.vip.article.data.ArticleListBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.ActivityLauncher;
import unnamed.AudioPlayer;
import unnamed.ListDiffAdapter;
import unnamed.RouteRequest;

/**
 * The rows of a member article audio list: each article's title, date and whether it is unread;
 * the one whose audio plays now is marked. Members play a row's audio; a tap on the row opens the
 * article, whose result (the article read) goes to the edit-result listener.
 */
public class ArticleAudioListAdapter extends ListDiffAdapter<ArticleListBean, ArticleAudioListAdapter.ArticleViewHolder> {

    private final FbActivity activity;
    private final int displayLoc;
    /**
     * The pattern gives year, month and day joined by dots.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
    /**
     * This defaults to false until setMember() is called, so every play tap opens the article page
     * instead.
     */
    private boolean member;
    /**
     * This is sent unchanged as the memberType route parameter when a row opens its article.
     */
    private int memberType;
    private ActivityResultCallback<ActivityResult> onEditResultListener;

    public ArticleAudioListAdapter(FbActivity activity, int displayLoc) {
        this.activity = activity;
        this.displayLoc = displayLoc;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setOnEditResultListener(ActivityResultCallback<ActivityResult> onEditResultListener) {
        this.onEditResultListener = onEditResultListener;
    }

    @NonNull
    @Override
    public ArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ArticleViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.vip_article_audio_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ArticleViewHolder holder, int position) {
        ArticleListBean bean = getItem(position);
        // Rows without a bean or summary keep whatever the recycled holder last showed.
        if (bean == null || bean.getArticleSummary() == null) {
            return;
        }
        Article article = bean.getArticleSummary();
        // The audio's name is preferred; the title shows only when the article has no audio.
        holder.titleView.setText(article.getAudio() != null ? article.getAudio().getName() : article.getTitle());
        holder.dateView.setText(dateFormat.format(new Date(article.getIssueTime())));
        // INVISIBLE rather than GONE keeps the dot's space, so titles stay aligned whether or not
        // a row is unread.
        holder.unreadDot.setVisibility(bean.isUnread() ? View.VISIBLE : View.INVISIBLE);
        Article current = AudioPlaybackManager.getInstance().getCurrentArticle();
        // Articles are compared by id, not by reference. The label is set only when the row is
        // bound, so it changes only when the row is bound again.
        holder.playView.setText(current != null && current.getId() == article.getId() ? "正在播放" : "播放");
        // Both listeners are set again on each bind, so a recycled holder acts on its current
        // bean.
        holder.playView.setOnClickListener(v -> play(bean));
        holder.itemView.setOnClickListener(v -> open(bean));
    }

    private void play(ArticleListBean bean) {
        Article article = bean.getArticleSummary();
        // A non-member, or an article without audio, gets the article page rather than playback.
        if (!member || article.getAudio() == null) {
            open(bean);
            return;
        }
        // Playback resumes from the audio's saved breakpoint.
        AudioPlayer.getInstance().play(activity, article, article.getAudio().getBreakpoint());
    }

    private void open(ArticleListBean bean) {
        // The article id fills the path, and the page also receives the member type and display
        // location.
        RouteRequest request = new RouteRequest.Builder()
                .path(String.format("/moment/article/detail/%s", bean.getArticleSummary().getId()))
                .param("memberType", memberType)
                .param("displayLoc", displayLoc)
                .build();
        new ActivityLauncher(activity).launch(activity, request, result -> {
            // The listener is read when the result arrives, so a listener set after launch still
            // receives it.
            if (onEditResultListener != null) {
                onEditResultListener.onActivityResult(result);
            }
        });
    }

    public static class ArticleViewHolder extends RecyclerView.ViewHolder {
        final View unreadDot;
        final TextView titleView;
        final TextView dateView;
        final TextView playView;

        ArticleViewHolder(View itemView) {
            super(itemView);
            // These four ids must exist in the row layout inflated in onCreateViewHolder.
            unreadDot = itemView.findViewById(R.id.unread_dot);
            titleView = itemView.findViewById(R.id.article_title);
            dateView = itemView.findViewById(R.id.article_date);
            playView = itemView.findViewById(R.id.article_play);
        }
    }
}
