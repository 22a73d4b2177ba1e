package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

/** A content on sale (a class type) with its product unit as the sales page shows it. */
public class SaleContent extends BaseData {
    private ContentSPUDetail contentSPUDetail;

    public ContentSPUDetail getContentSPUDetail() {
        return contentSPUDetail;
    }
}
