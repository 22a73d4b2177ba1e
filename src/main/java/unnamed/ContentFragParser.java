package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.vallenix.android.business.moment.bean.Post;
import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.moment.blockeditor.BlockEditEngine;

import java.util.ArrayList;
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

    public Spannable toSpannable() {
        return text;
    }

    /** A post's fragments; none for a post without any. */
    public static List<PostContentFrag> getContentFrags(Post post) {
        return post.getContentFrags() == null ? new ArrayList<>() : post.getContentFrags();
    }

    /** An editor's engine holding the fragments: text (type 1) as text, the others as blocks. */
    public static BlockEditEngine createEngine(List<PostContentFrag> frags, Post post) {
        BlockEditEngine engine = new BlockEditEngine();
        for (PostContentFrag frag : frags) {
            if (frag.getType() == 1) {
                engine.getText().append(frag.getDisplay() == null ? "" : frag.getDisplay());
            } else {
                engine.insertBlock(engine.getText().length(), new PostFragBlock(frag));
            }
        }
        return engine;
    }

    /** The edited text back as fragments: each block as its own, the text between as text (type 1). */
    public static List<PostContentFrag> toContentFrags(BlockEditEngine engine) {
        List<PostContentFrag> frags = new ArrayList<>();
        CharSequence text = engine.getText();
        int at = 0;
        for (BlockEditEngine.BlockSpan span : engine.spans()) {
            addText(frags, text.subSequence(at, engine.getStart(span)));
            frags.add(span.block.getFrag());
            at = engine.getEnd(span);
        }
        addText(frags, text.subSequence(at, text.length()));
        return frags;
    }

    private static void addText(List<PostContentFrag> frags, CharSequence text) {
        if (text.length() > 0) {
            PostContentFrag frag = new PostContentFrag();
            frag.setType(1);
            frag.setDisplay(text.toString());
            frags.add(frag);
        }
    }
}
