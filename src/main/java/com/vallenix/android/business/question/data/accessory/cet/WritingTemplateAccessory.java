/*
 * A title and content string pair, exposed through Lombok getters and with no setters.
 */
package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;

import lombok.Getter;

@Getter
public class WritingTemplateAccessory extends Accessory {
    private String title;
    private String content;
}
