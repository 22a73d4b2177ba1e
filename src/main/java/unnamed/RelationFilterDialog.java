/*
 * Builds one FilterTag per entry of ORDERS, marks the one matching relationType, and shows them
 * all in a FilterLimitRelationView. The view is padded down so the choices sit under the anchor
 * view. A click on the view itself only dismisses the dialog. Picking a tag dismisses the dialog
 * first and then passes that tag to onSelected.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.FilterLimitRelationView;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.FilterTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort order of the assistant's results under its button, one choice: the current one is
 * marked; a tap closes the dialog and hands the chosen order on.
 */
public class RelationFilterDialog extends BaseDialog {
    /**
     * An entry's index is the type handed back, so reordering entries changes what each type means
     * to callers.
     */
    private static final String[] ORDERS = {"按匹配度排序", "按招录人数排序"};

    private final int relationType;
    private final View anchor;
    private final ValueCallback2<FilterTag> onSelected;

    public RelationFilterDialog(BaseActivity activity, DialogManager dialogManager, DialogParams dialogParams,
            int themeResId, int relationType, View anchor, ValueCallback2<FilterTag> onSelected) {
        super(activity, dialogManager, dialogParams, themeResId);
        this.relationType = relationType;
        this.anchor = anchor;
        this.onSelected = onSelected;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<FilterTag> tags = new ArrayList<>();
        // relationType 1 marks the second entry, and a value outside 0..1 leaves no choice marked.
        for (int type = 0; type < ORDERS.length; type++) {
            FilterTag tag = new FilterTag();
            tag.setName(ORDERS[type]);
            tag.setType(type);
            tag.setSelected(type == relationType);
            tags.add(tag);
        }
        FilterLimitRelationView view = new FilterLimitRelationView(getContext());
        // The choices start just below the button that opened them.
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // An anchor at window y 300 that is 120 high gives a top padding of 420.
        view.setPadding(0, location[1] + anchor.getHeight(), 0, 0);
        setContentView(view);
        view.setOnClickListener(v -> dismiss());
        view.bindTags(tags, tag -> {
            dismiss();
            onSelected.accept(tag);
        });
    }
}
