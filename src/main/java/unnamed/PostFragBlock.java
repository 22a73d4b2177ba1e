package unnamed;

import com.vallenix.android.business.moment.bean.PostContentFrag;

/**
 * A piece of a post being edited that stands as a whole (a topic, an @-user): its text can't be
 * edited letter by letter, and it goes out as its own content fragment.
 */
public class PostFragBlock {
    private final PostContentFrag frag;

    public PostFragBlock(PostContentFrag frag) {
        this.frag = frag;
    }

    public PostContentFrag getFrag() {
        return frag;
    }

    public String getDisplay() {
        return frag.getDisplay() == null ? "" : frag.getDisplay();
    }
}
