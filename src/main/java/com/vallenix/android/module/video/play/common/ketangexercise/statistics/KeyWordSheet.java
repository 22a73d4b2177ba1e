package com.vallenix.android.module.video.play.common.ketangexercise.statistics;

import com.vallenix.android.common.data.BaseData;

/** The keyword cloud of a class exercise's answers, drawn by the server as SVG text. */
public class KeyWordSheet extends BaseData {

    private String keywordsSvg;

    public String getKeywordsSvg() {
        return keywordsSvg;
    }
}
