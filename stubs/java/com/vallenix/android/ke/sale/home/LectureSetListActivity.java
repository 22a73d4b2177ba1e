// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_ke names: an
// empty page that shows the lecture set's banner title.
package com.vallenix.android.ke.sale.home;

public class LectureSetListActivity extends com.vallenix.android.common.activity.FbActivity {

    public void setBannerTitle(String title) {
        setTitle(title);
    }
}
