package com.vallenix.android.moment.home.zhaokao.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A hot exam of the recruitment header: its picture and the page it opens.
 */
public class ZhaokaoHotExam extends BaseData {
    public String picUrl;
    public String jumpUrl;
}
