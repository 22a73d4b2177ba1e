package com.vallenix.android.business.moment.bean;

import com.vallenix.android.common.data.BaseData;
import java.io.Serializable;

/**
 * A lecture that a post or feed item links to.
 */
public class Lecture extends BaseData implements Serializable {
    public long id;
    public String title;

}
