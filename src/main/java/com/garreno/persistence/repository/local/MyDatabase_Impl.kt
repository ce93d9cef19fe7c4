/*
 * Room database implementation for three SQLite tables, Downloads, Attachments and LessonDetail,
 * each served by one DAO that is built lazily. createOpenHelper gives Room a delegate at schema
 * version 12. That delegate creates the tables on a new file, drops them on a destructive
 * migration and records the open connection. On open, it compares each table read from disk
 * against a column map built in code. The identity hash written into room_master_table must stay
 * the same string as the first hash passed to RoomOpenHelper. clearAllTables and the invalidation
 * tracker both depend on the same three table names.
 */
package com.garreno.persistence.repository.local

import app.persistence.AttachmentDao
import app.persistence.AttachmentDaoImpl
import app.persistence.DownloadDao
import app.persistence.DownloadRoomDao
import app.persistence.LessonDao
import app.persistence.LessonDetailDaoImpl

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import java.util.Arrays
import java.util.Collections

/**
 * Holds three tables: Downloads, Attachments and LessonDetail. A column change must be made
 * together in the CREATE statement, the column map in onValidateSchema and the matching model class.
 */
class MyDatabase_Impl : MyDatabase() {
    @Volatile
    private var downloadDao: DownloadRoomDao? = null
    @Volatile
    private var attachmentDao: AttachmentDaoImpl? = null
    @Volatile
    private var lessonDetailDao: LessonDetailDaoImpl? = null
    /**
     * Double-checked locking. The unlocked check returns the cached DAO without taking the lock.
     * The second check inside synchronized(this) stops two threads that both saw null from
     * building two AttachmentDaoImpl objects. The other two getters follow the same pattern.
     */
    override fun getAttachmentDao(): AttachmentDao {
        if (this.attachmentDao != null) {
            return this.attachmentDao!!
        } else {
            synchronized(this) {
                if (this.attachmentDao == null) {
                    this.attachmentDao = AttachmentDaoImpl(this)
                }
                return this.attachmentDao!!
            }
        }
    }
    override fun getDownloadDao(): DownloadDao {
        if (this.downloadDao != null) {
            return this.downloadDao!!
        } else {
            synchronized(this) {
                if (this.downloadDao == null) {
                    this.downloadDao = DownloadRoomDao(this)
                }
                return this.downloadDao!!
            }
        }
    }
    /**
     * Returns the LessonDetailDaoImpl instance through the LessonDao type that MyDatabase
     * declares, using the same locking as getAttachmentDao.
     */
    override fun getLessonDetailDao(): LessonDao {
        if (this.lessonDetailDao != null) {
            return this.lessonDetailDao!!
        } else {
            synchronized(this) {
                if (this.lessonDetailDao == null) {
                    this.lessonDetailDao = LessonDetailDaoImpl(this)
                }
                return this.lessonDetailDao!!
            }
        }
    }

    /**
     * These table names must match the ones created in createAllTables and dropped in
     * dropAllTables. No shadow tables or views are declared.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        // Observers registered for one of these names are notified after writes to that table. A
        // table left out of this list would change without any observer hearing of it.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables,  "Downloads", "Attachments", "LessonDetail")
    }

    /**
     * Deletes every row but keeps the tables, the version and the identity hash, so the schema
     * still validates afterwards.
     */
    override fun clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because the
        // deletes block on disk access.
        super.assertNotMainThread()
        val _db = super.openHelper.writableDatabase
        try {
            // The three deletes share one transaction. If any execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction in finally rolls all of them
            // back, so no table is emptied on its own.
            super.beginTransaction()
            _db.execSQL("DELETE FROM `Downloads`")
            _db.execSQL("DELETE FROM `Attachments`")
            _db.execSQL("DELETE FROM `LessonDetail`")
            super.setTransactionSuccessful()
        } finally {
            super.endTransaction()
        }
    }

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        // The schema version is 12. A file at version 11 is upgraded by
        // MyDatabase.LessonDetailMigration. A version with no migration path falls back to
        // dropAllTables followed by createAllTables, because MyDatabase enables destructive
        // migration.
        val _openCallback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(12) {
            // Runs for a new file and again after dropAllTables during a destructive migration. IF
            // NOT EXISTS turns each statement into a no-op for a table that is already present.
            override fun createAllTables(database: SupportSQLiteDatabase) {
                // Types, NOT NULL flags and the key must agree with the Downloads map in
                // onValidateSchema. Only download_created_at, download_progress and
                // download_status are NOT NULL, and lesson_id is the primary key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Downloads` (`lesson_description` TEXT, `lesson_duration` INTEGER, `lesson_file` TEXT, `lesson_id` INTEGER, `lesson_seen` INTEGER, `lesson_name` TEXT, `lesson_order` INTEGER, `lesson_short_desc` TEXT, `lesson_thumb` TEXT, `lesson_type` TEXT, `lesson_video_id` TEXT, `lesson_video_host` TEXT, `lesson_next_lesson_id` INTEGER, `lesson_watermark` INTEGER, `lesson_percent_seen` INTEGER, `lesson_last_time_seconds` INTEGER, `lesson_max_time_seconds` INTEGER, `lesson_favorite` INTEGER, `product_id` INTEGER, `product_name` TEXT, `product_thumb` TEXT, `product_image` TEXT, `module_id` INTEGER, `module_name` TEXT, `download_created_at` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_ID` INTEGER, `download_path` TEXT, `panda_key` TEXT, PRIMARY KEY(`lesson_id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `Attachments` (`id` INTEGER, `lesson_id` INTEGER, `file_url` TEXT, `file_path` TEXT, `title` TEXT, `order` INTEGER, `share` INTEGER, PRIMARY KEY(`id`))")
                database.execSQL("CREATE TABLE IF NOT EXISTS `LessonDetail` (`id` INTEGER, `description` TEXT, PRIMARY KEY(`id`))")
                // room_master_table holds a single row with id 42. The hash written below is the
                // same string passed as the first hash argument to RoomOpenHelper, which compares
                // the two when the file is opened.
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64c578e7813e2687df0a10dc093a4225')")
            }

            // Drops the three tables and then informs each registered RoomDatabase.Callback
            // through onDestructiveMigration, so listeners learn that the stored data was
            // discarded.
            override fun dropAllTables(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS `Downloads`")
                database.execSQL("DROP TABLE IF EXISTS `Attachments`")
                database.execSQL("DROP TABLE IF EXISTS `LessonDetail`")
                // The null check lets this run when mCallbacks holds no list. The same guard is
                // repeated in onCreate and onOpen.
                if (this@MyDatabase_Impl.mCallbacks != null) {
                    val _size = this@MyDatabase_Impl.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        (this@MyDatabase_Impl.mCallbacks!!.get(_i) as RoomDatabase.Callback).onDestructiveMigration(database)
                    }
                }
            }

            // Forwards the creation event to each registered callback in list order.
            override fun onCreate(database: SupportSQLiteDatabase) {
                if (this@MyDatabase_Impl.mCallbacks != null) {
                    val _size = this@MyDatabase_Impl.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        (this@MyDatabase_Impl.mCallbacks!!.get(_i) as RoomDatabase.Callback).onCreate(database)
                    }
                }
            }

            override fun onOpen(database: SupportSQLiteDatabase) {
                // The database is stored on this instance before internalInitInvalidationTracker runs and
                // before each element of mCallbacks receives it.
                this@MyDatabase_Impl.mDatabase = database
                // Prepares the tracker from createInvalidationTracker on this connection, so that
                // later writes to the three tables can be observed.
                this@MyDatabase_Impl.internalInitInvalidationTracker(database)
                if (this@MyDatabase_Impl.mCallbacks != null) {
                    val _size = this@MyDatabase_Impl.mCallbacks!!.size
                    for (_i in 0 until _size) {
                        (this@MyDatabase_Impl.mCallbacks!!.get(_i) as RoomDatabase.Callback).onOpen(database)
                    }
                }
            }

            override fun onPostMigrate(database: SupportSQLiteDatabase) {}

            // Runs before any migration and removes Room's FTS sync triggers from the file.
            // onPostMigrate adds nothing afterwards.
            override fun onPreMigrate(database: SupportSQLiteDatabase) {
                dropFtsSyncTriggers(database)
            }

            // Builds the expected shape of each table, reads the actual shape from the file with
            // TableInfo.read, and returns a failed result at the first mismatch. A Downloads
            // mismatch therefore hides any problem in Attachments or LessonDetail. A file upgraded
            // by LessonDetailMigration passes only if its CREATE statement produces the same
            // LessonDetail columns as the map below.
            override fun onValidateSchema(database: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
                // The capacity of 30 equals the number of column entries that follow.
                val _columnsDownloads = HashMap<String, TableInfo.Column>(30)
                // Each TableInfo.Column takes a name, a declared type, notNull, a primary key
                // position (0 means the column is not in the key) and a default value. For
                // example, lesson_description is nullable TEXT outside the key.
                _columnsDownloads.put("lesson_description", TableInfo.Column("lesson_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_duration", TableInfo.Column("lesson_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_file", TableInfo.Column("lesson_file", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Position 1 marks lesson_id as the only primary key column, matching PRIMARY
                // KEY(`lesson_id`). notNull is false because the CREATE statement adds no NOT
                // NULL.
                _columnsDownloads.put("lesson_id", TableInfo.Column("lesson_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_seen", TableInfo.Column("lesson_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_name", TableInfo.Column("lesson_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_order", TableInfo.Column("lesson_order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_short_desc", TableInfo.Column("lesson_short_desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_thumb", TableInfo.Column("lesson_thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_type", TableInfo.Column("lesson_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_video_id", TableInfo.Column("lesson_video_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_video_host", TableInfo.Column("lesson_video_host", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_next_lesson_id", TableInfo.Column("lesson_next_lesson_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_watermark", TableInfo.Column("lesson_watermark", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_percent_seen", TableInfo.Column("lesson_percent_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_last_time_seconds", TableInfo.Column("lesson_last_time_seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_max_time_seconds", TableInfo.Column("lesson_max_time_seconds", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("lesson_favorite", TableInfo.Column("lesson_favorite", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("product_id", TableInfo.Column("product_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("product_name", TableInfo.Column("product_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("product_thumb", TableInfo.Column("product_thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("product_image", TableInfo.Column("product_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("module_id", TableInfo.Column("module_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("module_name", TableInfo.Column("module_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // notNull true here and in the next two entries matches the INTEGER NOT NULL
                // columns. Changing the flag on only one side makes validation fail.
                _columnsDownloads.put("download_created_at", TableInfo.Column("download_created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("download_progress", TableInfo.Column("download_progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("download_status", TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("download_ID", TableInfo.Column("download_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("download_path", TableInfo.Column("download_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsDownloads.put("panda_key", TableInfo.Column("panda_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysDownloads = HashSet<Nothing>(0)
                val _indicesDownloads = HashSet<Nothing>(0)
                val _infoDownloads = TableInfo("Downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads)
                val _existingDownloads = TableInfo.read(database, "Downloads")
                // The failure message names the table and its entity class, then prints the
                // expected and found descriptions for comparison.
                if (!_infoDownloads.equals(_existingDownloads)) {
                    return RoomOpenHelper.ValidationResult(false, "Downloads(com.garreno.persistence.model.DownloadItem).\n"
                            + " Expected:\n" + _infoDownloads + "\n"
                            + " Found:\n" + _existingDownloads)
                }
                val _columnsAttachments = HashMap<String, TableInfo.Column>(7)
                _columnsAttachments.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachments.put("lesson_id", TableInfo.Column("lesson_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachments.put("file_url", TableInfo.Column("file_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachments.put("file_path", TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachments.put("title", TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachments.put("order", TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsAttachments.put("share", TableInfo.Column("share", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysAttachments = HashSet<Nothing>(0)
                val _indicesAttachments = HashSet<Nothing>(0)
                val _infoAttachments = TableInfo("Attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments)
                val _existingAttachments = TableInfo.read(database, "Attachments")
                if (!_infoAttachments.equals(_existingAttachments)) {
                    return RoomOpenHelper.ValidationResult(false, "Attachments(com.garreno.persistence.model.attachments.AttachmentItem).\n"
                            + " Expected:\n" + _infoAttachments + "\n"
                            + " Found:\n" + _existingAttachments)
                }
                // LessonDetail expects two nullable columns with id as the only key column. Both
                // createAllTables and LessonDetailMigration create exactly this shape.
                val _columnsLessonDetail = HashMap<String, TableInfo.Column>(2)
                _columnsLessonDetail.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsLessonDetail.put("description", TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysLessonDetail = HashSet<Nothing>(0)
                val _indicesLessonDetail = HashSet<Nothing>(0)
                val _infoLessonDetail = TableInfo("LessonDetail", _columnsLessonDetail, _foreignKeysLessonDetail, _indicesLessonDetail)
                val _existingLessonDetail = TableInfo.read(database, "LessonDetail")
                if (!_infoLessonDetail.equals(_existingLessonDetail)) {
                    return RoomOpenHelper.ValidationResult(false, "LessonDetail(com.garreno.persistence.model.html_lesson.LessonDetail).\n"
                            + " Expected:\n" + _infoLessonDetail + "\n"
                            + " Found:\n" + _existingLessonDetail)
                }
                // Reached only when all three tables match.
                return RoomOpenHelper.ValidationResult(true, null)
            }
        }, "64c578e7813e2687df0a10dc093a4225", "e2516de3c65c05c6d6ddfa9d469ceabd")
        // Configures the file named in config, which MyDatabase.getDatabase sets to database.db,
        // with the RoomOpenHelper above as its callback.
        val _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        _sqliteConfig.name(config.name)
        _sqliteConfig.callback(_openCallback)
        // Uses whatever SQLite helper factory the builder configured, so this class never opens
        // the file itself.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig.build())
    }

    /**
     * No automatic migrations exist, so the only upgrade path is LessonDetailMigration, added in
     * MyDatabase.
     */
    override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        return Arrays.asList()
    }

    override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
        return HashSet()
    }

    /**
     * Each DAO maps to an empty list, so none of them needs a type converter supplied through the
     * builder.
     */
    override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(DownloadDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(AttachmentDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(LessonDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }
}
