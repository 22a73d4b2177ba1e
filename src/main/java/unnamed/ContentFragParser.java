package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.vallenix.android.business.moment.bean.PostContentFrag;

import java.util.List;

/** Joins a post's or comment's content fragments (text, @-users, topics, links) into one text. */
public class ContentFragParser {
    private final SpannableStringBuilder text = new SpannableStringBuilder();

    private ContentFragParser(List<PostContentFrag> frags) {
        if (frags != null) {
            for (PostContentFrag frag : frags) {
                if (frag != null && frag.getDisplay() != null) {
                    text.append(frag.getDisplay());
                }
            }
        }
    }

    public static ContentFragParser parse(List<PostContentFrag> frags) {
        return new ContentFragParser(frags);
    }

    public static ContentFragParser d(List<PostContentFrag> frags) {
        return parse(frags);
    }

    public Spannable toSpannable() {
        return text;
    }

    public Spannable f() {
        return toSpannable();
    }
}
