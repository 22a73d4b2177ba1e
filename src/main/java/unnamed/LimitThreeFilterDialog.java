package unnamed;

import android.os.Bundle;
import android.view.View;

import com.vallenix.android.app.ui.dialog.BaseDialog;
import com.vallenix.android.base.activity.BaseActivity;
import com.vallenix.android.app.ui.dialog.DialogManager;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.FilterLimitThreeView;
import com.vallenix.android.moment.home.zhaokao.position.assist.searchresult.FilterTag;

import java.util.List;

/**
 * The "lift limits" filter under its button: the limits as a multiple choice; confirming closes it
 * and hands on the whole list with each tag's choice.
 */
public class LimitThreeFilterDialog extends BaseDialog {
    private final List<FilterTag> tags;
    private final View anchor;
    private final ValueCallback2<List<FilterTag>> onConfirm;

    public LimitThreeFilterDialog(BaseActivity activity, DialogManager dialogManager, DialogParams dialogParams,
            int themeResId, List<FilterTag> tags, View anchor, ValueCallback2<List<FilterTag>> onConfirm) {
        super(activity, dialogManager, dialogParams, themeResId);
        this.tags = tags;
        this.anchor = anchor;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FilterLimitThreeView view = new FilterLimitThreeView(getContext());
        // The choices start just below the button that opened them.
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        view.setPadding(0, location[1] + anchor.getHeight(), 0, 0);
        setContentView(view);
        view.setOnClickListener(v -> dismiss());
        view.bindTags(tags, () -> {
            dismiss();
            onConfirm.accept(tags);
        });
    }
}
