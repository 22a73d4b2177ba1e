package com.vallenix.android.business.salecenter.data;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * The customer services assigned to a buyer of a content; none means the buyer goes on alone.
 */
public class Customer extends BaseData {
    private List<Object> customerServices;
    /** The label groups a buyer with these customer services also picks from. */
    private List<SPULabelGroup> labelGroups;

    public static List<SPULabelGroup> parse(Customer customer) {
        return customer.labelGroups != null ? customer.labelGroups : new java.util.ArrayList<>();
    }

    public List<Object> getCustomerServices() {
        return customerServices;
    }
}
