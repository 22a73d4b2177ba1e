/*
 * Lists the group names in a multiple-choice ListView, checking each row by its group's
 * isSelected. Row i always stands for groups.get(i), both when checking rows and when reading them
 * back. Cancel only dismisses the dialog. Confirm collects the ids of the rows still checked,
 * dismisses, and then calls onPicked.
 */
package unnamed;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.im.R;
import com.vallenix.android.im.relation.group.RelationGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the relation groups a contact belongs to: the groups it is in come checked, and confirming
 * hands the ids of the checked ones on.
 */
public class RelationGroupPickerDialog extends BaseDialog {
    private final List<RelationGroup> groups;
    private final ValueCallback2<List<Integer>> onPicked;

    public RelationGroupPickerDialog(FbActivity activity, DialogManager dialogManager, DialogParams dialogParams,
                                     List<RelationGroup> groups, ValueCallback2<List<Integer>> onPicked) {
        super(activity, dialogManager, dialogParams);
        this.groups = groups;
        this.onPicked = onPicked;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_relation_group_picker_dialog);
        ListView list = findViewById(R.id.group_list);
        List<String> names = new ArrayList<>();
        for (RelationGroup group : groups) {
            names.add(group.getGroup());
        }
        // Must come before setItemChecked, which keeps no check state while the choice mode is
        // none.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        for (int i = 0; i < groups.size(); i++) {
            list.setItemChecked(i, groups.get(i).isSelected());
        }
        findViewById(R.id.cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.confirm).setOnClickListener(v -> {
            // Reads the checks from the ListView and leaves the groups' isSelected flags as they
            // were. For groups with ids 5, 8 and 9, checking rows 0 and 2 gives [5, 9], and
            // nothing checked gives an empty list.
            List<Integer> ids = new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                if (list.isItemChecked(i)) {
                    ids.add(groups.get(i).getId());
                }
            }
            dismiss();
            onPicked.accept(ids);
        });
    }
}
