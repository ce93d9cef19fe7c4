/*
 * Adds the SqlStatement execute calls on top of the inherited bind forwarding, with both
 * delegating to one SQLiteStatement.
 */
package data.sqlite

import android.database.sqlite.SQLiteStatement

class SQLiteStatementWrapper(private val statement: SQLiteStatement) : SQLiteProgramWrapper(statement), SqlStatement {

    override fun executeUpdateDelete(): Int = statement.executeUpdateDelete()

    override fun executeInsert(): Long = statement.executeInsert()
}
