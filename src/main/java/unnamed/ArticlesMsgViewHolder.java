/*
 * Renders a chat message that carries an article card. bindContent obtains the article layout
 * through TextMsgViewHolder.contentOf and reads the first article of the message's "msgtype"
 * extension. It then fills the title, the digest and the picture, and a tap on the enter view
 * opens the article's url. A message with no readable article hides the card instead.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.hyphenate.chat.Message;
import com.vallenix.android.kefu.chat.viewholder.BaseMsgViewHolder;
import com.vallenix.android.kefu.databinding.KefuChatItemContentArticleViewBinding;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An article that the service sends ("msgtype" {"articles": [...]}): its title, digest and picture;
 * a tap opens its link.
 */
public class ArticlesMsgViewHolder extends BaseMsgViewHolder {

    public ArticlesMsgViewHolder(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    public void bindContent(ViewGroup parent, Message message, boolean sendFromMe) {
        KefuChatItemContentArticleViewBinding binding = TextMsgViewHolder.contentOf(parent,
                p -> KefuChatItemContentArticleViewBinding.inflate(LayoutInflater.from(p.getContext()), p, true));
        JSONObject article = firstArticle(message);
        if (article == null) {
            binding.getRoot().setVisibility(View.GONE);
            return;
        }
        // Visibility is set back explicitly because the GONE branch above may have hidden this
        // same root.
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.articleTitle.setText(article.optString("title"));
        binding.content.setText(article.optString("digest"));
        ImageLoader.load(binding.image, article.optString("picurl"));
        // optString yields "" for a missing url, so the click still opens with an empty string
        // rather than null.
        String url = article.optString("url");
        binding.enter.setOnClickListener(v -> ExternalUrlOpener.open(v.getContext(), url));
    }

    private static JSONObject firstArticle(Message message) {
        Object type = message.ext().get("msgtype");
        try {
            // "msgtype" may already be a JSONObject or anything whose string form is JSON. A
            // missing value becomes "null", which fails to parse, and the catch below turns that
            // into null.
            JSONObject msgType = type instanceof JSONObject ? (JSONObject) type : new JSONObject(String.valueOf(type));
            JSONArray articles = msgType.optJSONArray("articles");
            // An empty array or a non-object first element also gives null through optJSONObject.
            return articles == null ? null : articles.optJSONObject(0);
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
