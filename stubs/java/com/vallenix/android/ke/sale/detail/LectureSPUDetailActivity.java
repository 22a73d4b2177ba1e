// Stand-in for a lecture SPU's sale page of the larger program (not in this code) that VallenixRouter_ke
// names (/{kePrefix}/lecturespus/detail/{lectureSPUId}): the lecture sale page's stand-in with the first
// commit's SPUFactory, which loads the SPU (its labels, its price range, the lecture that the chosen
// labels pick) and, once the labels are chosen, the lecture for the chosen labels.
package com.vallenix.android.ke.sale.detail;

import androidx.lifecycle.ViewModelProvider;

import com.vallenix.android.router.annotation.PathVariable;

public class LectureSPUDetailActivity extends LectureDetailActivity {

    @PathVariable
    public long lectureSPUId;

    @Override
    protected ViewModelProvider.Factory factory() {
        return new LectureDetailViewModel.SPUFactory(kePrefix, lectureSPUId);
    }
}
