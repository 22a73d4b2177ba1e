/*
 * Same share dialog as ShareFragment, but with its own channel list.
 */
package com.vallenix.android.module.share;

public class VallenixShareFragment extends ShareFragment {
    @Override
    public int[] getShareChannels() {
        // Adds channel 5 at the front and leaves out channel 3.
        return new int[]{5, 0, 1, 2, 4};
    }
}
