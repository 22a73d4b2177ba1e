/*
 * Holds one Room database of KeyValue rows in the file question-common.db. init must run before
 * instance is read, since instance is lateinit, and kvdb wraps the open helper on first access.
 */
package com.vallenix.android.question.common

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [KeyValue::class], version = 3, exportSchema = true)
@TypeConverters(CommonTypeConverters::class)
abstract class QuestionDatabase : RoomDatabase() {

    companion object {

        lateinit var instance: QuestionDatabase

        @JvmStatic
        fun init(context: Context) {
            buildDatabase(context)
        }

        @JvmStatic
        private fun buildDatabase(context: Context) {
            instance = Room.databaseBuilder(
                context,
                QuestionDatabase::class.java,
                "question-common.db"
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    val kvdb: KeyValueDb by lazy {
        KeyValueDb(this.openHelper)
    }

}
