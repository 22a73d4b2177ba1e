package com.vallenix.android.business.question.data.accessory;

/** The translation of a material, its accessory of type 151. */
public class TranslationAccessory extends Accessory {
}
