package com.garreno.persistence.repository.local

import app.persistence.AttachmentDao
import app.persistence.AttachmentDaoImpl
import app.persistence.DownloadDao
import app.persistence.DownloadRoomDao
import app.persistence.LessonDao
import app.persistence.LessonDetailDaoImpl

import androidx.room.RoomDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import java.util.Arrays
import java.util.Collections

import u1.e_2
import u1.k_2

/**
 * Holds three tables: Downloads, Attachments and LessonDetail. A column change must be made
 * together in the CREATE statement, the column map in g and the matching model class.
 */
class MyDatabase_Impl : MyDatabase() {
    /**
     * The DAO fields are volatile so the unlocked first read sees a fully published instance. Each
     * getter rechecks under the lock, so each DAO is created at most once per database.
     */
    @Volatile
    private var downloadDao: DownloadRoomDao? = null
    @Volatile
    private var attachmentDao: AttachmentDaoImpl? = null
    @Volatile
    private var lessonDetailDao: LessonDetailDaoImpl? = null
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
     * These table names must match the ones created in a and dropped in b. No shadow tables or
     * views are declared.
     */
    override fun d(): e_2 {
        val _shadowTablesMap: HashMap<String, String> = HashMap(0)
        val _viewTables: HashMap<String, Set<String>> = HashMap(0)
        return e_2(this, _shadowTablesMap, _viewTables,  "Downloads", "Attachments", "LessonDetail")
    }

    override fun e(config: u1.b_2): y1.c_2 {
        // 12 matches the second argument of LessonDetailMigration(11, 12).
        val _openCallback = k_2(config, object : k_2.a_2(12) {
            override fun a(database: FrameworkSQLiteDatabase) {
                database.g("CREATE TABLE IF NOT EXISTS `Downloads` (`lesson_description` TEXT, `lesson_duration` INTEGER, `lesson_file` TEXT, `lesson_id` INTEGER, `lesson_seen` INTEGER, `lesson_name` TEXT, `lesson_order` INTEGER, `lesson_short_desc` TEXT, `lesson_thumb` TEXT, `lesson_type` TEXT, `lesson_video_id` TEXT, `lesson_video_host` TEXT, `lesson_next_lesson_id` INTEGER, `lesson_watermark` INTEGER, `lesson_percent_seen` INTEGER, `lesson_last_time_seconds` INTEGER, `lesson_max_time_seconds` INTEGER, `lesson_favorite` INTEGER, `product_id` INTEGER, `product_name` TEXT, `product_thumb` TEXT, `product_image` TEXT, `module_id` INTEGER, `module_name` TEXT, `download_created_at` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_ID` INTEGER, `download_path` TEXT, `panda_key` TEXT, PRIMARY KEY(`lesson_id`))")
                database.g("CREATE TABLE IF NOT EXISTS `Attachments` (`id` INTEGER, `lesson_id` INTEGER, `file_url` TEXT, `file_path` TEXT, `title` TEXT, `order` INTEGER, `share` INTEGER, PRIMARY KEY(`id`))")
                database.g("CREATE TABLE IF NOT EXISTS `LessonDetail` (`id` INTEGER, `description` TEXT, PRIMARY KEY(`id`))")
                database.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // This hash is the same string passed as the first trailing argument below. Change
                // both together.
                database.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64c578e7813e2687df0a10dc093a4225')")
            }

            override fun b(database: FrameworkSQLiteDatabase) {
                // Drops all three tables, so every stored row is lost.
                database.g("DROP TABLE IF EXISTS `Downloads`")
                database.g("DROP TABLE IF EXISTS `Attachments`")
                database.g("DROP TABLE IF EXISTS `LessonDetail`")
                if (this@MyDatabase_Impl.g != null) {
                    val _size = this@MyDatabase_Impl.g.size
                    for (_i in 0 until _size) {
                        (this@MyDatabase_Impl.g.get(_i) as RoomDatabase.b_2).javaClass
                    }
                }
            }

            override fun c(database: FrameworkSQLiteDatabase) {
                if (this@MyDatabase_Impl.g != null) {
                    val _size = this@MyDatabase_Impl.g.size
                    for (_i in 0 until _size) {
                        (this@MyDatabase_Impl.g.get(_i) as RoomDatabase.b_2).javaClass
                    }
                }
            }

            override fun d(database: FrameworkSQLiteDatabase) {
                // The database is stored on this instance before t runs and before each element of
                // g receives it.
                this@MyDatabase_Impl.a = database
                this@MyDatabase_Impl.t(database)
                if (this@MyDatabase_Impl.g != null) {
                    val _size = this@MyDatabase_Impl.g.size
                    for (_i in 0 until _size) {
                        (this@MyDatabase_Impl.g.get(_i) as RoomDatabase.b_2).a(database)
                    }
                }
            }

            override fun e() {}

            override fun f(database: FrameworkSQLiteDatabase) {
                u1.j_2.d(database)
            }

            // Checks the tables in order: Downloads, then Attachments, then LessonDetail. It
            // returns on the first mismatch with the expected and found dumps, and passes only
            // when all three match.
            override fun g(database: FrameworkSQLiteDatabase): k_2.b_2 {
                // Capacity 30 equals the column count. The first argument is 1 only for lesson_id,
                // the PRIMARY KEY. The fifth is true only for the three NOT NULL download_
                // columns. Both mirror the CREATE statement.
                val _columnsDownloads = HashMap<String, w1.a_2.a_3>(30)
                _columnsDownloads.put("lesson_description", w1.a_2.a_3(0, "lesson_description", "TEXT", null, false, 1))
                _columnsDownloads.put("lesson_duration", w1.a_2.a_3(0, "lesson_duration", "INTEGER", null, false, 1))
                _columnsDownloads.put("lesson_file", w1.a_2.a_3(0, "lesson_file", "TEXT", null, false, 1))
                _columnsDownloads.put("lesson_id", w1.a_2.a_3(1, "lesson_id", "INTEGER", null, false, 1))
                _columnsDownloads.put("lesson_seen", w1.a_2.a_3(0, "lesson_seen", "INTEGER", null, false, 1))
                _columnsDownloads.put("lesson_name", w1.a_2.a_3(0, "lesson_name", "TEXT", null, false, 1))
                _columnsDownloads.put("lesson_order", w1.a_2.a_3(0, "lesson_order", "INTEGER", null, false, 1))
                _columnsDownloads.put("lesson_short_desc", w1.a_2.a_3(0, "lesson_short_desc", "TEXT", null, false, 1))
                _columnsDownloads.put("lesson_thumb", w1.a_2.a_3(0, "lesson_thumb", "TEXT", null, false, 1))
                _columnsDownloads.put("lesson_type", w1.a_2.a_3(0, "lesson_type", "TEXT", null, false, 1))
                _columnsDownloads.put("lesson_video_id", w1.a_2.a_3(0, "lesson_video_id", "TEXT", null, false, 1))
                _columnsDownloads.put("lesson_video_host", w1.a_2.a_3(0, "lesson_video_host", "TEXT", null, false, 1))
                _columnsDownloads.put("lesson_next_lesson_id", w1.a_2.a_3(0, "lesson_next_lesson_id", "INTEGER", null, false, 1))
                _columnsDownloads.put("lesson_watermark", w1.a_2.a_3(0, "lesson_watermark", "INTEGER", null, false, 1))
                _columnsDownloads.put("lesson_percent_seen", w1.a_2.a_3(0, "lesson_percent_seen", "INTEGER", null, false, 1))
                _columnsDownloads.put("lesson_last_time_seconds", w1.a_2.a_3(0, "lesson_last_time_seconds", "INTEGER", null, false, 1))
                _columnsDownloads.put("lesson_max_time_seconds", w1.a_2.a_3(0, "lesson_max_time_seconds", "INTEGER", null, false, 1))
                _columnsDownloads.put("lesson_favorite", w1.a_2.a_3(0, "lesson_favorite", "INTEGER", null, false, 1))
                _columnsDownloads.put("product_id", w1.a_2.a_3(0, "product_id", "INTEGER", null, false, 1))
                _columnsDownloads.put("product_name", w1.a_2.a_3(0, "product_name", "TEXT", null, false, 1))
                _columnsDownloads.put("product_thumb", w1.a_2.a_3(0, "product_thumb", "TEXT", null, false, 1))
                _columnsDownloads.put("product_image", w1.a_2.a_3(0, "product_image", "TEXT", null, false, 1))
                _columnsDownloads.put("module_id", w1.a_2.a_3(0, "module_id", "INTEGER", null, false, 1))
                _columnsDownloads.put("module_name", w1.a_2.a_3(0, "module_name", "TEXT", null, false, 1))
                _columnsDownloads.put("download_created_at", w1.a_2.a_3(0, "download_created_at", "INTEGER", null, true, 1))
                _columnsDownloads.put("download_progress", w1.a_2.a_3(0, "download_progress", "INTEGER", null, true, 1))
                _columnsDownloads.put("download_status", w1.a_2.a_3(0, "download_status", "INTEGER", null, true, 1))
                _columnsDownloads.put("download_ID", w1.a_2.a_3(0, "download_ID", "INTEGER", null, false, 1))
                _columnsDownloads.put("download_path", w1.a_2.a_3(0, "download_path", "TEXT", null, false, 1))
                _columnsDownloads.put("panda_key", w1.a_2.a_3(0, "panda_key", "TEXT", null, false, 1))
                val _foreignKeysDownloads = HashSet<Nothing>(0)
                val _indicesDownloads = HashSet<Nothing>(0)
                val _infoDownloads = w1.a_2("Downloads", _columnsDownloads, _foreignKeysDownloads, _indicesDownloads)
                val _existingDownloads = J.a_2.w0(database, "Downloads")
                if (!_infoDownloads.equals(_existingDownloads)) {
                    return k_2.b_2(false, "Downloads(com.garreno.persistence.model.DownloadItem).\n"
                            + " Expected:\n" + _infoDownloads + "\n"
                            + " Found:\n" + _existingDownloads)
                }
                // The same rules apply here: 7 columns, id is the key, and no column is NOT NULL.
                val _columnsAttachments = HashMap<String, w1.a_2.a_3>(7)
                _columnsAttachments.put("id", w1.a_2.a_3(1, "id", "INTEGER", null, false, 1))
                _columnsAttachments.put("lesson_id", w1.a_2.a_3(0, "lesson_id", "INTEGER", null, false, 1))
                _columnsAttachments.put("file_url", w1.a_2.a_3(0, "file_url", "TEXT", null, false, 1))
                _columnsAttachments.put("file_path", w1.a_2.a_3(0, "file_path", "TEXT", null, false, 1))
                _columnsAttachments.put("title", w1.a_2.a_3(0, "title", "TEXT", null, false, 1))
                _columnsAttachments.put("order", w1.a_2.a_3(0, "order", "INTEGER", null, false, 1))
                _columnsAttachments.put("share", w1.a_2.a_3(0, "share", "INTEGER", null, false, 1))
                val _foreignKeysAttachments = HashSet<Nothing>(0)
                val _indicesAttachments = HashSet<Nothing>(0)
                val _infoAttachments = w1.a_2("Attachments", _columnsAttachments, _foreignKeysAttachments, _indicesAttachments)
                val _existingAttachments = J.a_2.w0(database, "Attachments")
                if (!_infoAttachments.equals(_existingAttachments)) {
                    return k_2.b_2(false, "Attachments(com.garreno.persistence.model.attachments.AttachmentItem).\n"
                            + " Expected:\n" + _infoAttachments + "\n"
                            + " Found:\n" + _existingAttachments)
                }
                // 2 columns; id is the key and neither column is NOT NULL.
                val _columnsLessonDetail = HashMap<String, w1.a_2.a_3>(2)
                _columnsLessonDetail.put("id", w1.a_2.a_3(1, "id", "INTEGER", null, false, 1))
                _columnsLessonDetail.put("description", w1.a_2.a_3(0, "description", "TEXT", null, false, 1))
                val _foreignKeysLessonDetail = HashSet<Nothing>(0)
                val _indicesLessonDetail = HashSet<Nothing>(0)
                val _infoLessonDetail = w1.a_2("LessonDetail", _columnsLessonDetail, _foreignKeysLessonDetail, _indicesLessonDetail)
                val _existingLessonDetail = J.a_2.w0(database, "LessonDetail")
                if (!_infoLessonDetail.equals(_existingLessonDetail)) {
                    return k_2.b_2(false, "LessonDetail(com.garreno.persistence.model.html_lesson.LessonDetail).\n"
                            + " Expected:\n" + _infoLessonDetail + "\n"
                            + " Found:\n" + _existingLessonDetail)
                }
                return k_2.b_2(true, null)
            }
        }, "64c578e7813e2687df0a10dc093a4225", "e2516de3c65c05c6d6ddfa9d469ceabd")
        val _sqliteConfig = y1.c_2.b_2.a_2(config.a)
        _sqliteConfig.d(config.b)
        _sqliteConfig.c(_openCallback)
        return config.c.a(_sqliteConfig.b())
    }

    /**
     * No automatic migrations are supplied. LessonDetailMigration is added separately in
     * MyDatabase.getDatabase.
     */
    override fun g(autoMigrationSpecs: LinkedHashMap<Class<out J.a_2>, J.a_2>): List<v1.a_2> {
        return Arrays.asList()
    }

    override fun m(): Set<Class<out J.a_2>> {
        return HashSet()
    }

    /**
     * Each DAO maps to an empty list, so none of them lists extra classes.
     */
    override fun n(): Map<Class<*>, List<Class<*>>> {
        val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
        _typeConvertersMap.put(DownloadDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(AttachmentDao::class.java, Collections.emptyList())
        _typeConvertersMap.put(LessonDao::class.java, Collections.emptyList())
        return _typeConvertersMap
    }
}
