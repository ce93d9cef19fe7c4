/*
 * Builds cursors by binding a stored SqlQuery's arguments into the compiled SQLiteQuery, then
 * wrapping that query in a plain SQLiteCursor.
 */
package data.sqlite

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class QueryCursorFactory(private val query: SqlQuery) : SQLiteDatabase.CursorFactory {

    override fun newCursor(
        db: SQLiteDatabase?,
        masterQuery: SQLiteCursorDriver?,
        editTable: String?,
        query: SQLiteQuery?
    ): Cursor {
        // this.query is the stored SqlQuery, not the SQLiteQuery parameter; binding happens before
        // the cursor exists, and a null parameter throws here.
        this.query.bindTo(SQLiteProgramWrapper(query!!))
        return SQLiteCursor(masterQuery, editTable, query)
    }
}
