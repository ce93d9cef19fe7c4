package data.sqlite

/**
 * The bindings SQLiteProgramWrapper forwards to a framework SQLiteProgram.
 */
interface SqlProgram {
    fun bindNull(index: Int)
    fun bindLong(index: Int, value: Long)
    fun bindDouble(index: Int, value: Double)
    fun bindString(index: Int, value: String)
    fun bindBlob(index: Int, value: ByteArray)
    fun close()
}

/** A program that also runs as a statement (SQLiteStatementWrapper). */
interface SqlStatement : SqlProgram {
    fun executeUpdateDelete(): Int
    fun executeInsert(): Long
}

/** A query whose arguments QueryCursorFactory binds before it makes the cursor. */
interface SqlQuery {
    fun bindTo(program: SqlProgram)
}
