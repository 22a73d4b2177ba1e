package com.vallenix.android.network;

import unnamed.JsonHelper;

/**
 * A model that the API fills from JSON and that writes itself back as JSON.
 */
public interface IJsonable {

    default String writeJson() {
        return JsonHelper.toJson(this);
    }
}
