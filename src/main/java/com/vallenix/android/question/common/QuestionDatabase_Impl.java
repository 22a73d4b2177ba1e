/*
 * Implements the Room database: createOpenHelper builds an open helper whose delegate creates,
 * drops and checks the kv table and passes create, open and destructive-migration events on to the
 * registered callbacks. The static accessors give that delegate the inherited mCallbacks list and
 * let it set mDatabase. The invalidation tracker watches kv, and clearAllTables empties it and
 * then compacts the file.
 */
package com.vallenix.android.question.common;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database with one table, kv: a non-null TEXT primary key and a nullable TEXT value. The
 * schema version is 3.
 */
public final class QuestionDatabase_Impl extends QuestionDatabase {

    /**
     * Each of these list accessors returns the same inherited mCallbacks list, which may be null;
     * the delegate checks for null, takes the size once and calls each entry in order.
     */
    public static List getCallbacksForDropCheck(QuestionDatabase_Impl questionDatabase_Impl) {
        return questionDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForDropSize(QuestionDatabase_Impl questionDatabase_Impl) {
        return questionDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForOpen(QuestionDatabase_Impl questionDatabase_Impl) {
        return questionDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForDrop(QuestionDatabase_Impl questionDatabase_Impl) {
        return questionDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForCreateCheck(QuestionDatabase_Impl questionDatabase_Impl) {
        return questionDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForCreateSize(QuestionDatabase_Impl questionDatabase_Impl) {
        return questionDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForCreate(QuestionDatabase_Impl questionDatabase_Impl) {
        return questionDatabase_Impl.mCallbacks;
    }

    /**
     * Stores the opened database in the inherited mDatabase and returns it unchanged.
     */
    public static SupportSQLiteDatabase setDatabase(QuestionDatabase_Impl questionDatabase_Impl, SupportSQLiteDatabase sqLiteDatabase) {
        questionDatabase_Impl.mDatabase = sqLiteDatabase;
        return sqLiteDatabase;
    }

    public static void initTracker(QuestionDatabase_Impl questionDatabase_Impl, SupportSQLiteDatabase sqLiteDatabase) {
        questionDatabase_Impl.internalInitInvalidationTracker(sqLiteDatabase);
    }

    public static List getCallbacksForOpenCheck(QuestionDatabase_Impl questionDatabase_Impl) {
        return questionDatabase_Impl.mCallbacks;
    }

    public static List getCallbacksForOpenSize(QuestionDatabase_Impl questionDatabase_Impl) {
        return questionDatabase_Impl.mCallbacks;
    }

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 3. The first hash must match the value written into room_master_table in
        // createAllTables, or the stored schema is treated as different.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase sqLiteDatabase) {
                // key is the primary key and cannot be null, so each key holds at most one value.
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `kv` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
                sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps a single row in room_master_table
                // however often this runs.
                sqLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6a66ca6fdfa460d4d535f8275869a64c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase sqLiteDatabase) {
                // After the table is dropped, each callback's onDestructiveMigration runs with the
                // same database.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `kv`");
                if (QuestionDatabase_Impl.getCallbacksForDropCheck(QuestionDatabase_Impl.this) != null) {
                    int size = QuestionDatabase_Impl.getCallbacksForDropSize(QuestionDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) QuestionDatabase_Impl.getCallbacksForDrop(QuestionDatabase_Impl.this).get(i)).onDestructiveMigration(sqLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase sqLiteDatabase) {
                // Runs every callback's onCreate in list order; with a null list nothing runs.
                if (QuestionDatabase_Impl.getCallbacksForCreateCheck(QuestionDatabase_Impl.this) != null) {
                    int size = QuestionDatabase_Impl.getCallbacksForCreateSize(QuestionDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) QuestionDatabase_Impl.getCallbacksForCreate(QuestionDatabase_Impl.this).get(i)).onCreate(sqLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase sqLiteDatabase) {
                // mDatabase and the tracker are set up before the callbacks' onOpen runs, so
                // callbacks already find the database set and changes tracked.
                QuestionDatabase_Impl.setDatabase(QuestionDatabase_Impl.this, sqLiteDatabase);
                QuestionDatabase_Impl.initTracker(QuestionDatabase_Impl.this, sqLiteDatabase);
                if (QuestionDatabase_Impl.getCallbacksForOpenCheck(QuestionDatabase_Impl.this) != null) {
                    int size = QuestionDatabase_Impl.getCallbacksForOpenSize(QuestionDatabase_Impl.this).size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) QuestionDatabase_Impl.getCallbacksForOpen(QuestionDatabase_Impl.this).get(i)).onOpen(sqLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase sqLiteDatabase) {
                // Drops Room's FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(sqLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase sqLiteDatabase) {
                // Expected shape: key TEXT, not null, first primary key column; value TEXT,
                // nullable, not in the key; no defaults, no foreign keys and no indices.
                HashMap hashMap = new HashMap(2);
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                TableInfo expected = new TableInfo("kv", hashMap, new HashSet(0), new HashSet(0));
                // Reads the actual kv shape from the database; any difference in columns,
                // nullability or key makes the result invalid.
                TableInfo existing = TableInfo.read(sqLiteDatabase, "kv");
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                // The message names the table and entity class and prints both shapes, so a failed
                // check shows what differs.
                return new RoomOpenHelper.ValidationResult(false, "kv(com.vallenix.android.storage.kvdb.Kv).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase sqLiteDatabase) {
            }
        }, "6a66ca6fdfa460d4d535f8275869a64c", "9f2754d7ae0330ea16f3e8de859253ef")).build());
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables and no views; only the kv table is observed.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "kv");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Refuses to run on the main thread, since the SQL below blocks.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Rows are deleted inside a transaction; finally always ends it, even if the DELETE
            // throws.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `kv`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the log back into the main file, and VACUUM runs only
            // outside a transaction, where SQLite allows it, to shrink the file.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // No type converters, no auto-migration specs and no auto migrations are needed.
        return new HashMap();
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }
}
