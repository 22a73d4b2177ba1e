/*
 * Lets the user jump to a page with a slider in a dialog. createArgs packs the page count, the
 * current position and an offset, and show attaches the fragment with those arguments under its
 * class name. The bar runs from 0 to count - 1, and positions are shifted by the offset in both
 * directions.
 */
package com.vallenix.android.question.common.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/** A slider over a practice's pages: the page picked is handed to the seek listener. */
public class PageSeekDialogFragment extends DialogFragment {

    public interface OnSeekListener {
        void onSeek(int position);
    }

    /**
     * The listener is not kept in the arguments, so it must be set on the fragment that show
     * returns. Without it, the button does nothing.
     */
    private OnSeekListener onSeekListener;

    /** count pages, the current one, and the first position that the slider gives. */
    public static Bundle createArgs(int count, int current, int offset) {
        Bundle args = new Bundle();
        args.putInt("count", count);
        args.putInt("current", current);
        args.putInt("offset", offset);
        return args;
    }

    public static PageSeekDialogFragment show(FragmentActivity activity, Bundle args) {
        PageSeekDialogFragment fragment = new PageSeekDialogFragment();
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), PageSeekDialogFragment.class.getName());
        return fragment;
    }

    public void setOnSeekListener(OnSeekListener onSeekListener) {
        this.onSeekListener = onSeekListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        int offset = args.getInt("offset");
        SeekBar seekBar = new SeekBar(requireContext());
        // Math.max keeps the maximum at 0 when count is 0.
        seekBar.setMax(Math.max(0, args.getInt("count") - 1));
        // For example, with count 10, current 4 and offset 1, the bar runs 0..9 and starts at 3.
        // Choosing 9 reports position 10.
        seekBar.setProgress(args.getInt("current") - offset);
        return new AlertDialog.Builder(requireContext())
                .setView(seekBar)
                .setPositiveButton("跳转", (dialog, which) -> {
                    if (onSeekListener != null) {
                        onSeekListener.onSeek(seekBar.getProgress() + offset);
                    }
                })
                .create();
    }
}
