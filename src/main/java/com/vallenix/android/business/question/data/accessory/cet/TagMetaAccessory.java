/*
 * Holds a list of TagMeta entries, each marking a span of content between startPos and endPos in
 * the material, question or solution text, chosen by location, with a text style and show type
 * taken from the constant groups. TagMeta has both getters and setters, while the outer list is
 * read-only.
 */
package com.vallenix.android.business.question.data.accessory.cet;

import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.common.data.BaseData;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class TagMetaAccessory extends Accessory {
    private List<TagMeta> tagMetas;

    @Getter
    @Setter
    public static class TagMeta extends BaseData {

        /**
         * 文本风格：字间距
         */
        public static final int TEXT_STYLE_SPACE = 1;
        /**
         * 文本风格：颜色
         */
        public static final int TEXT_STYLE_COLOR = 2;
        /**
         * 下划线
         */
        public static final int TEXT_STYLE_UNDERLINE = 3;


        /**
         * 下划线:无类型
         */
        public static final int UNDERLINE_TYPE_NORAML = 0;
        /**
         * 下划线:定位句子
         */
        public static final int UNDERLINE_TYPE_LOCATE_SENTENCE = 1;


        /**
         * These three values are the ones the location field takes; TEXT_STYLE_ values go with
         * textStyle and SHOW_TYPE_ values with showType.
         */
        public static final int LOCATION_MATERIAL = 1;

        public static final int LOCATION_QUESTION = 2;

        public static final int LOCATION_SOLUTION = 3;

        /**
         * 讲解
         */
        public static final int SHOW_TYPE_DIRECTIVE = 1;
        /**
         * 提示
         */
        public static final int SHOW_TYPE_TIP = 2;
        /**
         * 解题
         */
        public static final int SHOW_TYPE_SOLUTION = 3;

        private int location;
        /** 材料id */
        private long materialId;
        private String content;
        /**
         * startPos and endPos bound the tagged span of content; this class neither checks their
         * order nor clamps them to the text length.
         */
        private int startPos;
        private int endPos;
        private int textStyle;
        private int showType;
    }
}
