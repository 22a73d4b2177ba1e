package com.vallenix.android.module.vip.article.data;

import com.vallenix.android.common.data.BaseData;

/** A month of the member article list's timeline. */
public class ArticleTimeLine extends BaseData {
    public int year;
    public int month;
}
