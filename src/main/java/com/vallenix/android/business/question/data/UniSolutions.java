package com.vallenix.android.business.question.data;

import com.vallenix.android.common.data.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * The solutions of an exercise's questions, in the sheet's order, with the name of the sheet they
 * belong to.
 */
public class UniSolutions extends BaseData {
    public String name;
    public List<Solution> solutions = new ArrayList<>();
}
