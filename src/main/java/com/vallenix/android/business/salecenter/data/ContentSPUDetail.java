package com.vallenix.android.business.salecenter.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A sale content's product unit as the sales page shows it: its own sale info, and the content
 * (class type) that the user has chosen in it, when there is one.
 */
public class ContentSPUDetail extends SaleInfo {
    public boolean hasUserChosenContent;
    public Product chosenContent;
    public List<SPULabelGroup> labels = new ArrayList<>();
    public Customer customer;

    public List<SPULabelGroup> getLabels() {
        return labels;
    }

    public Customer getCustomer() {
        return customer;
    }

    public boolean isHasUserChosenContent() {
        return hasUserChosenContent;
    }

    public Product getChosenContent() {
        return chosenContent;
    }
}
