/*
 * Exposes an Android SQLiteProgram through the SqlProgram interface, forwarding each bind and
 * close call unchanged to the wrapped program.
 */
package data.sqlite

import android.database.sqlite.SQLiteProgram

/**
 * Open so a subclass can reuse this bind forwarding for an SQLiteStatement, which is itself an
 * SQLiteProgram.
 */
open class SQLiteProgramWrapper(private val delegate: SQLiteProgram) : SqlProgram {

    override fun bindNull(index: Int) = delegate.bindNull(index)

    override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = delegate.bindDouble(index, value)

    override fun bindString(index: Int, value: String) = delegate.bindString(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)

    override fun close() = delegate.close()
}
