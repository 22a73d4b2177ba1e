// Stand-in for a screen of the larger program (not in this code) that VallenixRouter_moment names: an
// empty page. Its favorites tab (UserFavoritesFragment) tells it of a cancelled collection, which
// it hands back as its result.
package com.vallenix.android.moment.post.homepage;

import android.content.Intent;

import com.vallenix.android.moment.post.data.CancelCollectionBean;

public class UserHomeActivity extends com.vallenix.android.common.activity.FbActivity {

    public void onCollectionCanceled(CancelCollectionBean cancelCollectionBean) {
        setResult(RESULT_OK, new Intent().putExtra(CancelCollectionBean.class.getName(), cancelCollectionBean));
    }
}
