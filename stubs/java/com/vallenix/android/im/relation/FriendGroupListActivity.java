// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_im names and
// MessageForwarder opens: it shows the user's conversations and relation groups, one list above
// the other, in forward mode when asked.
package com.vallenix.android.im.relation;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.relation.conversition.ConversationListFragment;
import com.vallenix.android.im.relation.group.GroupListFragment;

public class FriendGroupListActivity extends FbActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout conversations = new FrameLayout(this);
        conversations.setId(View.generateViewId());
        FrameLayout groups = new FrameLayout(this);
        groups.setId(View.generateViewId());
        root.addView(conversations, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(groups, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        boolean forwardMode = flag("forwardMode");
        getSupportFragmentManager().beginTransaction()
                .add(conversations.getId(), ConversationListFragment.newInstance(forwardMode, flag("toChatAfterSend")))
                .add(groups.getId(), GroupListFragment.newInstance(forwardMode))
                .commitNow();
    }

    private boolean flag(String name) {
        Bundle extras = getIntent().getExtras();
        return extras != null && Boolean.parseBoolean(String.valueOf(extras.get(name)));
    }
}
