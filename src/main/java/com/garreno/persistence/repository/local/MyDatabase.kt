package com.garreno.persistence.repository.local

import app.persistence.AttachmentDao
import app.persistence.DownloadDao
import app.persistence.LessonDao

import android.content.Context

import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import u1.j_2

abstract class MyDatabase: RoomDatabase() {

    // All database DAOs here :
    abstract fun getDownloadDao(): DownloadDao
    abstract fun getAttachmentDao(): AttachmentDao
    abstract fun getLessonDetailDao(): LessonDao

    // All database migrations here :
    class LessonDetailMigration: v1.a_2(11,12){
        /**
         * This definition must match the LessonDetail statement and column map in MyDatabase_Impl,
         * or the comparison in MyDatabase_Impl.g returns false for migrated databases.
         */
        override fun a(database: FrameworkSQLiteDatabase) {
            database.g("CREATE TABLE LessonDetail (id INTEGER, description TEXT, PRIMARY KEY(id))")
        }
    }

    companion object{
        private var instance: MyDatabase? = null
        private val MIGRATION_11_12 = LessonDetailMigration()

        /**
         * Synchronized so concurrent first calls build only one instance. applicationContext keeps
         * the singleton from holding on to an Activity.
         */
        @Synchronized
        fun getDatabase(context: Context): MyDatabase {
            if (instance == null) {

                // Create database instance :
                val builder = j_2.c(
                    context.applicationContext,
                    MyDatabase::class.java, "database.db"
                )

                // All database migrations here :
                builder.b(MIGRATION_11_12)

                builder.e()

                instance = builder.d()
            }
            // Non-null here: either it was already set or it was assigned just above.
            return instance as MyDatabase
        }

    }
}
