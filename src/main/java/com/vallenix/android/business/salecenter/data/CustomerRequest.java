package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * Asks which customer services a content's buyer is assigned, for the chosen labels.
 */
public class CustomerRequest extends BaseData {
    private long contentId;
    private int contentType;
    private List<?> labels;

    public static CustomerRequest create(long contentId, int contentType, List<?> labels) {
        CustomerRequest request = new CustomerRequest();
        request.contentId = contentId;
        request.contentType = contentType;
        request.labels = labels;
        return request;
    }
}
