/*
 * Writes a database file by hand under the name the question database opens and then opens it
 * through QuestionDatabase.init. The file holds a kv table, Room's master table with one row and
 * user version 3. Reading "21" back under lastExercise shows that the stored rows were kept when
 * the file was opened.
 */
package com.vallenix.android.question.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The question database opens a file of its own schema version as it is, with its stored rows. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDatabaseTest {

    @Test
    public void keepsTheRowsOfAFileOfItsVersion() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase file = context.openOrCreateDatabase("question-common.db", Context.MODE_PRIVATE, null);
        file.execSQL("CREATE TABLE `kv` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        // room_master_table is the table Room keeps its schema identity hash in; it is filled so
        // the file looks like one Room wrote.
        file.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        file.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, '6a66ca6fdfa460d4d535f8275869a64c')");
        file.execSQL("INSERT INTO `kv` VALUES('lastExercise', '21')");
        // The version is set before closing, so init finds a closed file at version 3 and opens it
        // afresh.
        file.setVersion(3);
        file.close();

        QuestionDatabase.init(context);
        // The query goes through Room's open helper, so it reads the file as QuestionDatabase
        // opened it.
        try (Cursor cursor = QuestionDatabase.instance.getOpenHelper().getReadableDatabase()
                .query("SELECT value FROM `kv` WHERE `key` = ?", new Object[]{"lastExercise"})) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("21", cursor.getString(0));
        } finally {
            // Closed in finally, so the static instance releases the file even when an assertion
            // fails.
            QuestionDatabase.instance.close();
        }
    }
}
