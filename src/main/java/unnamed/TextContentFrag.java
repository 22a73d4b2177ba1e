package unnamed;

import com.vallenix.android.business.moment.bean.PostContentFrag;

/** A plain-text fragment (type 1) put into the post editor: it becomes the editor's text. */
public class TextContentFrag extends PostFragBlock {
    public TextContentFrag(PostContentFrag frag) {
        super(frag);
    }
}
