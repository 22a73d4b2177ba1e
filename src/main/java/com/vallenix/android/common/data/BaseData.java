package com.vallenix.android.common.data;

import com.vallenix.android.network.IJsonable;

/**
 * Base of the API's data classes: valid unless a subclass checks its own fields.
 */
public class BaseData implements IJsonable {

    public boolean isValid() {
        return true;
    }
}
