package com.vallenix.android.moment.home.zhaokao.region;

import com.vallenix.android.business.moment.bean.ArticleTag;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The regions chosen in the region picker, each a path of tags (province, then city).
 */
public class TagSelectResult extends BaseData {
    public List<List<ArticleTag>> data;

    public TagSelectResult(List<List<ArticleTag>> tagGroups) {
        this.data = tagGroups;
    }
}
