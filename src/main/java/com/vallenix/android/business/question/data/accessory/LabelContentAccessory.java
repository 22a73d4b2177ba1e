package com.vallenix.android.business.question.data.accessory;

/** An accessory that holds one labelled text of a solution, such as its model answer. */
public class LabelContentAccessory extends Accessory {
    /** Its type code (chosen here: the first commit fixes none for it). */
    public static final int TYPE = 180;

    private String label;
    private String content;

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    /** The heading shown above a label's text; a label without a known heading shows as itself. */
    public static String getLabelName(String label) {
        if ("demonstrate".equals(label)) {
            return "示范作答";
        }
        if ("swdt".equals(label)) {
            return "思维导图";
        }
        return label;
    }
}
