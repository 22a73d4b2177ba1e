package com.vallenix.android.business.question.data;

import com.vallenix.android.business.question.data.accessory.Accessory;
import com.vallenix.android.common.data.BaseData;

import java.util.Arrays;
import java.util.List;

/**
 * A question of a sheet: its type, its content, its material and its accessories.
 */
public class Question extends BaseData {
    public long id;
    public int type;
    public String content;
    public Material material;
    public List<Material> materials;
    public Accessory[] accessories;

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public List<Accessory> getAccessoryList() {
        return accessories == null ? null : Arrays.asList(accessories);
    }
}
