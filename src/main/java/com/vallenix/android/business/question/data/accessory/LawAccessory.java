package com.vallenix.android.business.question.data.accessory;

import com.vallenix.android.business.question.data.Law;

/** The law articles a solution cites, its accessory of type 183: the primary ones first. */
public class LawAccessory extends Accessory {
    private Law[] primary;

    public Law[] getPrimary() {
        return primary;
    }
}
