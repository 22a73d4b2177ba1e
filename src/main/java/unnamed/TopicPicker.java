package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.vallenix.android.business.moment.bean.PostContentFrag;
import com.vallenix.android.business.moment.bean.UserInfo;
import com.vallenix.android.moment.blockeditor.BlockEditEngine;
import com.vallenix.android.moment.blockeditor.BlockEditText;
import com.vallenix.android.moment.topic.Topic;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts topics (#name#) and @-users into a post being written, each as a block at the cursor. The
 * topic is picked on the topic screen (request 3001), the user on the @ screen (request 3003).
 */
public class TopicPicker {
    public static final int REQUEST_TOPIC = 3001;
    public static final int REQUEST_AT = 3003;
    private final Activity activity;
    private final BlockEditText editText;
    private final BlockEditEngine engine;
    private final List<Integer> topicIds = new ArrayList<>();

    public TopicPicker(Activity activity, BlockEditText editText, BlockEditEngine engine) {
        this.activity = activity;
        this.editText = editText;
        this.engine = engine;
    }

    public List<Integer> getTopicIds() {
        return topicIds;
    }

    /** fromInput: the user typed the "#" that opened the picker, and it is replaced. */
    public void addTopic(Topic topic, boolean fromInput) {
        PostContentFrag frag = new PostContentFrag();
        frag.setType(3);
        frag.setTopicId(topic.getId());
        frag.setDisplay(String.valueOf(ContentTextUtils.formatTopic(topic.getName(), null)));
        insert(frag, fromInput);
    }

    public void showTopicPicker(boolean fromInput) {
        Router.getInstance().goForResult(activity, "/moment/topic/select?fromInput=" + fromInput, REQUEST_TOPIC);
    }

    public void showAtPicker(boolean fromInput) {
        Router.getInstance().goForResult(activity, "/moment/at/user?fromAtChar=" + fromInput, REQUEST_AT);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_TOPIC && data.hasExtra(Topic.class.getName())) {
            Topic topic = (Topic) data.getSerializableExtra(Topic.class.getName());
            topicIds.add(topic.getId());
            addTopic(topic, data.getBooleanExtra("fromInput", false));
        } else if (requestCode == REQUEST_AT && data.hasExtra(UserInfo.class.getName())) {
            UserInfo user = (UserInfo) data.getSerializableExtra(UserInfo.class.getName());
            PostContentFrag frag = new PostContentFrag();
            frag.setType(2);
            frag.setDisplay("@" + user.getDisplayName() + " ");
            insert(frag, data.getBooleanExtra("from_at_char", false));
        }
    }

    private void insert(PostContentFrag frag, boolean replacesTypedChar) {
        editText.getEngine();
        int at = Math.max(0, editText.getSelectionStart());
        if (replacesTypedChar && at > 0) {
            engine.getText().delete(at - 1, at);
            at--;
        }
        engine.insertBlock(at, new PostFragBlock(frag));
        editText.setSelection(Math.min(at + frag.getDisplay().length(), editText.length()));
    }
}
