package com.vallenix.android.question.common;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The question database's key-value store, over the database's open helper (the kv table).
 */
public class KeyValueDb {
    public final SupportSQLiteOpenHelper openHelper;

    public KeyValueDb(SupportSQLiteOpenHelper openHelper) {
        this.openHelper = openHelper;
    }
}
