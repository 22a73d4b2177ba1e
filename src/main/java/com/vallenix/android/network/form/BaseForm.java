package com.vallenix.android.network.form;

import com.vallenix.android.network.IJsonable;

import java.util.ArrayList;
import java.util.List;

import unnamed.FormParam;
import unnamed.ParamsHolder;

/** The parameters of a request, in the order they were added. */
public class BaseForm implements ParamsHolder {
    /** A form without parameters. */
    public static class EMPTY_FORM extends BaseForm {
    }

    public static final EMPTY_FORM EMPTY_FORM_INSTANCE = new EMPTY_FORM();

    protected final List<FormParam> params = new ArrayList<>();

    /** A model that writes itself as JSON is sent as that JSON, anything else as its text. */
    public void addParam(String name, Object value) {
        params.add(new FormParam(name, value instanceof IJsonable ? ((IJsonable) value).writeJson() : String.valueOf(value)));
    }

    @Override
    public List<FormParam> listParams() {
        return params;
    }
}
