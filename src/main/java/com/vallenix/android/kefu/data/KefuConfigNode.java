package com.vallenix.android.kefu.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/** The customer-service menu as a tree: an entry and the entries under it. */
public class KefuConfigNode extends BaseData {
    public KefuConfigItem value;
    public List<KefuConfigNode> children;
}
