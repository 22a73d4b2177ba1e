package com.vallenix.android.question.common;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A row of the question database's kv table: a text value stored under a text key.
 */
@Entity(tableName = "kv")
public class KeyValue {
    @PrimaryKey
    @NonNull
    public String key = "";

    public String value;
}
