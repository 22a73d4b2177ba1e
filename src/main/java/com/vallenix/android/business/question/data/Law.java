package com.vallenix.android.business.question.data;

import com.vallenix.android.common.data.BaseData;

/** A law article that a question's solution cites: its id, its name and its text. */
public class Law extends BaseData {
    public long id;
    public String name;
    public String content;

    /** The article as a named item to pick. */
    public static IdName toIdName(Law law) {
        IdName idName = new IdName();
        idName.id = law.id;
        idName.name = law.name;
        return idName;
    }
}
