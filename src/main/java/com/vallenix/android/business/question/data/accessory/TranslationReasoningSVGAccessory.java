package com.vallenix.android.business.question.data.accessory;

import java.util.List;

/** The figures of a reasoning question, as SVG files: the main figures and those that fill its blanks. */
public class TranslationReasoningSVGAccessory extends Accessory {
    private List<String> mainSvgs;
    private List<String> fillingSvgs;

    public List<String> getMainSvgs() {
        return mainSvgs;
    }

    public List<String> getFillingSvgs() {
        return fillingSvgs;
    }
}
