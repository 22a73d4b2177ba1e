package unnamed;

import com.vallenix.android.business.moment.bean.PostContentFrag;

/** A topic fragment (type 3) put into the post editor: it stays one block, "#name#". */
public class TopicContentFrag extends PostFragBlock {
    public TopicContentFrag(PostContentFrag frag) {
        super(frag);
    }
}
