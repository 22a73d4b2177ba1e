package com.vallenix.android.moment.post.homepage.blacklist;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks which block types to apply to a user: one tick box per BlockTypeInfo.Types. Confirming
 * hands the ticked types, in their listed order, to the block listener; cancelling hands nothing.
 */
public class BlockTypeDialog {

    public interface OnBlockListener {
        void onBlock(List<BlockTypeInfo.Types> types);
    }

    public final Activity activity;
    public final long userId;
    public final String displayName;
    public final boolean[] checked;
    private OnBlockListener onBlockListener;

    /** With blocked true the user is already blocked, so every type starts ticked. */
    public BlockTypeDialog(Activity activity, long userId, String displayName, boolean blocked) {
        this.activity = activity;
        this.userId = userId;
        this.displayName = displayName;
        this.checked = new boolean[BlockTypeInfo.Types.values().length];
        java.util.Arrays.fill(checked, blocked);
    }

    public void setOnBlockListener(OnBlockListener onBlockListener) {
        this.onBlockListener = onBlockListener;
    }

    public void show() {
        BlockTypeInfo.Types[] types = BlockTypeInfo.Types.values();
        String[] labels = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            labels[i] = types[i].label;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("拉黑 " + displayName)
                .setMultiChoiceItems(labels, checked, (d, which, isChecked) -> checked[which] = isChecked)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> confirm())
                .create();
        dialog.show();
    }

    private void confirm() {
        List<BlockTypeInfo.Types> chosen = new ArrayList<>();
        for (BlockTypeInfo.Types type : BlockTypeInfo.Types.values()) {
            if (checked[type.ordinal()]) {
                chosen.add(type);
            }
        }
        if (onBlockListener != null) {
            onBlockListener.onBlock(chosen);
        }
    }
}
