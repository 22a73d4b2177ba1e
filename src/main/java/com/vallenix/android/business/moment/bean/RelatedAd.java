package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;

import java.io.Serializable;

/**
 * An advert shown under an article or post; a click opens jumpUrl.
 */
public class RelatedAd extends BaseData implements Serializable {
    public long id;
    public String name;
    public String desc;
    public String picUrl;
    public String jumpUrl;
}
