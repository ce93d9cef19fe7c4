/*
 * Exercises the Room database opened by MyDatabase.getDatabase through its download, attachment
 * and lesson-detail DAOs under Robolectric. Each test takes the database from getDatabase. The
 * @After step uses reflection to reach the static instance field, close that instance and clear
 * the field, so the next call builds a new one. Rows come from the download helper, which fills
 * every column from a lesson id, a status and a creation time. Live queries are read through
 * await. The last test writes a version 11 file by hand before the first open, to check that Room
 * upgrades it.
 */
package com.garreno.persistence.repository.local

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.lifecycle.LiveData
import com.garreno.persistence.model.DownloadItem
import com.garreno.persistence.model.attachments.AttachmentItem
import com.garreno.persistence.model.html_lesson.LessonDetail
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Room database as the app opens it (MyDatabase.getDatabase) and the DAO rules the download jobs use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyDatabaseTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * One hour in milliseconds: 3,600,000.
     */
    private val hour = 60 * 60 * 1000L
    /**
     * JUnit 4 creates a new test-class instance for each test, so each test has its own fixed now.
     */
    private val now = System.currentTimeMillis()

    @After
    fun closeDatabase() {
        // getDatabase keeps one instance per process; each test gets a fresh one on its own files.
        val field = MyDatabase::class.java.getDeclaredField("instance")
        // setAccessible lets reflection read and write the field whatever its declared visibility.
        field.isAccessible = true
        (field.get(null) as MyDatabase?)?.close()
        field.set(null, null)
    }

    /**
     * download_ID is 5,000,000,000 plus the lesson id, which is above Int.MAX_VALUE
     * (2,147,483,647), so the round trip proves the column keeps 64-bit values. Lesson 11 gives
     * 5,000,000,011, which is looked up below.
     */
    private fun download(lessonId: Int, status: Int, createdAt: Long, productId: Int = 7) = DownloadItem(
        lesson_id = lessonId, lesson_name = "Aula $lessonId", lesson_seen = false, lesson_watermark = null,
        lesson_percent_seen = 40, product_id = productId, download_created_at = createdAt,
        download_status = status, download_ID = 5_000_000_000L + lessonId, download_path = "/files/$lessonId.mp4"
    )

    /**
     * Attaches an empty observer so the LiveData becomes active and its query runs; the observer
     * is never removed. Returns the first non-null value. If none arrives within 5 s, value!!
     * throws.
     */
    private fun <T> LiveData<T>.await(): T {
        observeForever {}
        val deadline = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return value!!
    }

    @Test
    fun storesDownloadAndReadsItBack() = runBlocking<Unit> {
        val dao = MyDatabase.getDatabase(context).getDownloadDao()
        val item = download(11, 3, now)
        dao.insertDownload(item)

        // The data class compares every field, so equality here shows each column survives the
        // round trip.
        assertEquals(listOf(item), dao.getDownloadsByLessonId(11))
        assertEquals(listOf(item), dao.getDownloadByDownloadId(5_000_000_011L))
    }

    @Test
    fun updateAndDeleteMatchTheLessonId() = runBlocking<Unit> {
        val dao = MyDatabase.getDatabase(context).getDownloadDao()
        dao.insertDownload(download(1, 1, now))
        dao.insertDownload(download(2, 1, now))

        // Status goes from 1 to 3, and seen and percent change. The row for lesson 1 is changed in
        // place; no second row is added.
        dao.updateDownload(download(1, 3, now).copy(lesson_seen = true, lesson_percent_seen = 90))
        val updated = dao.getDownloadsByLessonId(1).single()
        assertEquals(3, updated.download_status)
        assertEquals(true, updated.lesson_seen)
        assertEquals(90, updated.lesson_percent_seen)

        // Only lesson_id is set and the other fields take their defaults, yet lesson 2's row is
        // removed, so the delete matches on the lesson id.
        dao.deleteDownload(DownloadItem(lesson_id = 2))
        assertTrue(dao.getDownloadsByLessonId(2).isEmpty())
        assertEquals(1, dao.getDownloadsByLessonId(1).size)
    }

    @Test
    fun housekeepingSelectsExpiredRowsByStatus() = runBlocking<Unit> {
        val dao = MyDatabase.getDatabase(context).getDownloadDao()
        val old = now - 10 * hour
        val cutoff = now - 3 * hour
        // Rows 1 to 5 lie between old and old+4, all before cutoff (now-3h); rows 6 and 7 lie
        // after it. Pending rows before the cutoff are 2 (old), 1 (old+1) and 3 (old+2), so newest
        // first gives 3, 1, 2. Row 4 is the only completed row before the cutoff. Row 5 (status 4)
        // and row 6 appear in neither query.
        listOf(download(1, 0, old + 1), download(2, 1, old), download(3, 5, old + 2), download(4, 3, old + 3),
            download(5, 4, old + 4), download(6, 1, now), download(7, 3, now + 1)).forEach { dao.insertDownload(it) }

        // Pending (0, 1, 5) older than the token cutoff, newest first.
        assertEquals(listOf(3, 1, 2), dao.deleteExpiredDownloads(cutoff).map { it.lesson_id })
        // Completed ones older than the retention cutoff.
        assertEquals(listOf(4), dao.getDownloadsExpiredBefore(cutoff).map { it.lesson_id })
        // Only completed downloads are listed, oldest first.
        assertEquals(listOf(4, 7), dao.getAllDownloads().map { it.lesson_id })
        // All seven rows are still present after deleteExpiredDownloads, whatever their status.
        // They are listed by creation time: 2 at old, then 1, 3, 4 and 5, then 6 at now and 7 at
        // now+1.
        assertEquals(listOf(2, 1, 3, 4, 5, 6, 7), dao.getAllDownloadsByProduct(7).map { it.lesson_id })
    }

    @Test
    fun liveQueriesCountValidDownloadsAndListCompletedByProduct() = runBlocking<Unit> {
        val dao = MyDatabase.getDatabase(context).getDownloadDao()
        val old = now - 20 * 24 * hour
        // With a cutoff 15 days back, row 1 counts (completed now), row 2 does not (completed 20
        // days ago), row 3 counts (pending, of any age) and row 4 does not (status 4). Row 5
        // counts (completed now, in product 8), so the count is 3 across both products.
        listOf(download(1, 3, now, productId = 7), download(2, 3, old, productId = 7), download(3, 1, old, productId = 8),
            download(4, 4, now, productId = 7), download(5, 3, now, productId = 8)).forEach { dao.insertDownload(it) }

        // Completed within the window, plus every pending one whatever its age; failed ones never count.
        assertEquals(3, dao.getValidDownloadsCount(now - 15 * 24 * hour).await())
        // Product 7's completed rows are 2 (20 days old) and 1 (now), oldest first. Age is not
        // filtered here, and row 4 is left out by its status.
        assertEquals(listOf(2, 1), dao.getDownloadsByProduct(7).await().map { it.lesson_id })
    }

    @Test
    fun attachmentsAreStoredPerLessonAndDeleted() = runBlocking<Unit> {
        val db = MyDatabase.getDatabase(context)
        val first = AttachmentItem(1, 11, "https://x/a.pdf", "/files/a.pdf", "Apostila", 1, true)
        val second = AttachmentItem(2, 11, "https://x/b.pdf", null, "Extra", 2, null)
        // updateAttachment inserts ids that are not yet stored. When called again with id 2 below,
        // it replaces that row, so it acts as an upsert on id.
        db.getAttachmentDao().updateAttachment(first)
        db.getAttachmentDao().updateAttachment(second)
        db.getAttachmentDao().updateAttachment(AttachmentItem(3, 12, title = "Outra"))
        db.getAttachmentDao().updateAttachment(second.copy(filePath = "/files/b.pdf"))

        // Only lesson 11's rows come back, in id order, with id 2 carrying the replaced file path;
        // lesson 12's row is excluded.
        assertEquals(listOf(first, second.copy(filePath = "/files/b.pdf")),
            db.getDownloadDao().getDownloadedAttachmentsByLessonId(11))
        // Deleting by the item removes id 1 only; id 2 remains.
        db.getAttachmentDao().deleteAttachment(first)
        assertEquals(listOf(2), db.getDownloadDao().getDownloadedAttachmentsByLessonId(11).map { it.id })
    }

    @Test
    fun lessonDetailIsKeptByIdAndCleared() = runBlocking<Unit> {
        val dao = MyDatabase.getDatabase(context).getLessonDetailDao()
        dao.insert(LessonDetail(5, "<p>velho</p>"))
        // A second insert with the same id replaces the first text rather than failing or keeping
        // the old one.
        dao.insert(LessonDetail(5, "<p>novo</p>"))
        assertEquals("<p>novo</p>", dao.getLesson(5)?.description)

        dao.deleteAll()
        // After deleteAll, a missing id gives null rather than an exception.
        assertNull(dao.getLesson(5))
    }

    @Test
    fun version11DatabaseKeepsItsDownloadsAndGainsLessonDetail() = runBlocking<Unit> {
        // The file is created under the app's database path before this test calls getDatabase, so
        // the open below finds an existing file instead of a new one.
        val file = context.getDatabasePath("database.db")
        file.parentFile?.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE `Downloads` (`lesson_description` TEXT, `lesson_duration` INTEGER, `lesson_file` TEXT, `lesson_id` INTEGER, `lesson_seen` INTEGER, `lesson_name` TEXT, `lesson_order` INTEGER, `lesson_short_desc` TEXT, `lesson_thumb` TEXT, `lesson_type` TEXT, `lesson_video_id` TEXT, `lesson_video_host` TEXT, `lesson_next_lesson_id` INTEGER, `lesson_watermark` INTEGER, `lesson_percent_seen` INTEGER, `lesson_last_time_seconds` INTEGER, `lesson_max_time_seconds` INTEGER, `lesson_favorite` INTEGER, `product_id` INTEGER, `product_name` TEXT, `product_thumb` TEXT, `product_image` TEXT, `module_id` INTEGER, `module_name` TEXT, `download_created_at` INTEGER NOT NULL, `download_progress` INTEGER NOT NULL, `download_status` INTEGER NOT NULL, `download_ID` INTEGER, `download_path` TEXT, `panda_key` TEXT, PRIMARY KEY(`lesson_id`))")
            old.execSQL("CREATE TABLE `Attachments` (`id` INTEGER, `lesson_id` INTEGER, `file_url` TEXT, `file_path` TEXT, `title` TEXT, `order` INTEGER, `share` INTEGER, PRIMARY KEY(`id`))")
            old.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            old.execSQL("INSERT INTO room_master_table VALUES(42, 'v11')")
            // Only the id, the name and the NOT NULL columns are filled; every other column stays
            // null.
            old.execSQL("INSERT INTO Downloads (lesson_id, lesson_name, download_created_at, download_progress, download_status) VALUES (9, 'Aula 9', 1, 100, 3)")
            // Marks the file as schema version 11, so opening it goes through Room's upgrade from
            // 11.
            old.version = 11
        }

        // The assertions show the version 11 row survived the upgrade and that the LessonDetail
        // table now exists and can be written.
        val db = MyDatabase.getDatabase(context)
        assertEquals("Aula 9", db.getDownloadDao().getDownloadsByLessonId(9).single().lesson_name)
        db.getLessonDetailDao().insert(LessonDetail(9, "texto"))
        assertEquals("texto", db.getLessonDetailDao().getLesson(9)?.description)
    }
}
