package com.vallenix.android.smartpen.manager;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonUtils;

/**
 * Converts a list of objects to another class with the same fields, through their JSON.
 */
public class ExerciseListProvider {
    public static <T> List<T> convert(List<?> list, Class<T> type) {
        List<T> result = new ArrayList<>();
        for (Object item : list) {
            result.add(JsonUtils.fromJson(JsonUtils.toJson(item), type));
        }
        return result;
    }
}
