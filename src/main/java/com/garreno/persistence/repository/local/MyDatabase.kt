package com.garreno.persistence.repository.local

import app.persistence.AttachmentDao
import app.persistence.DownloadDao
import app.persistence.LessonDao

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class MyDatabase: RoomDatabase() {

    // All database DAOs here :
    abstract fun getDownloadDao(): DownloadDao
    abstract fun getAttachmentDao(): AttachmentDao
    abstract fun getLessonDetailDao(): LessonDao

    // All database migrations here :
    class LessonDetailMigration: Migration(11,12){
        /**
         * This definition must match the LessonDetail statement and column map in MyDatabase_Impl,
         * or the comparison in MyDatabase_Impl.onValidateSchema returns false for migrated databases.
         */
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE LessonDetail (id INTEGER, description TEXT, PRIMARY KEY(id))")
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
                val builder = Room.databaseBuilder(
                    context.applicationContext,
                    MyDatabase::class.java, "database.db"
                )

                // All database migrations here :
                builder.addMigrations(MIGRATION_11_12)

                builder.fallbackToDestructiveMigration()

                instance = builder.build()
            }
            // Non-null here: either it was already set or it was assigned just above.
            return instance as MyDatabase
        }

    }
}
