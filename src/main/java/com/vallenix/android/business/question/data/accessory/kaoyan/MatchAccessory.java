/*
 * Wraps a string matrix whose first row lists the items to be matched and whose later rows each
 * list the options for one match, and reads it through bounds-tolerant accessors. When the matrix
 * is empty or an index is out of range, the getters return 0, an empty list or an empty string
 * instead of throwing. isValid checks the shape before the data is used.
 */
package com.vallenix.android.business.question.data.accessory.kaoyan;

import com.vallenix.android.business.question.data.accessory.Accessory;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import unnamed.StringUtils;

public class MatchAccessory extends Accessory {

    /**
     * 选项矩阵
     * 第一行是匹配对象
     * 其余各行是匹配选项
     */
    @Getter
    private List<List<String>> elements;

    public int getMatchCount() {
        // The header row is not a match, so a 3-row matrix reports 2 matches.
        return StringUtils.isEmpty(elements) ? 0 : elements.size() - 1;
    }

    public List<String> getMatchMaterials() {
        return StringUtils.isEmpty(elements) ? new ArrayList<>() : elements.get(0);
    }

    public int getMatchMaterialsCount() {
        return StringUtils.isEmpty(elements) ? 0 : elements.get(0).size();
    }

    public List<String> getMatchOptions(int index) {
        // index counts option rows from zero, so index 0 reads row 1; with 3 rows, index 2 needs
        // size 4 and so returns an empty list.
        if (StringUtils.isEmpty(elements) || elements.size() <= index + 1) {
            return new ArrayList<>();
        }
        return elements.get(index + 1);
    }

    public String getOption(int index, int optionIndex) {
        // An out-of-range optionIndex, or a missing row, gives an empty string rather than an
        // exception.
        return optionIndex < 0 || optionIndex >= getMatchOptions(index).size()
                ? ""
                : getMatchOptions(index).get(optionIndex);
    }

    @Override
    public boolean isValid() {
        if (StringUtils.isEmpty(elements) || elements.size() <= 1) {
            return false;
        }
        if (StringUtils.isEmpty(elements.get(0))) {
            return false;
        }
        // Each option row must have at least as many entries as the header row; longer rows still
        // pass.
        int count = elements.get(0).size();
        for (int i = 1; i < elements.size(); i++) {
            if (StringUtils.isEmpty(elements.get(i)) || elements.get(i).size() < count) {
                return false;
            }
        }
        return true;
    }
}
