/*
 * Implements DashboardBannerDao on the Room runtime with explicit SQL, binding and row mapping.
 * Inserts go through one insert adapter that binds each entity's thirteen fields to positional
 * placeholders. Reads prepare a statement, resolve column indices by name, then step through the
 * rows and rebuild DashboardBannerEntity objects. replaceAll runs the interface's
 * clear-then-insertAll inside one transaction. observeAll wraps its query in a Flow tied to the
 * dashboard_banners table, so writes to that table made through this database make the query run
 * again. Every prepared statement is closed in a finally block.
 */
package com.torrofen.fuelcalculatormw.data.sync

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "REMOVAL"
)
/**
 * Takes the RoomDatabase that owns the dashboard_banners table; every query and transaction below
 * runs on its connections.
 */
public class DashboardBannerDao_Impl(
    __db: RoomDatabase,
) : DashboardBannerDao {
    private val __db: RoomDatabase

    /**
     * Built once in init and reused by every insertAll call.
     */
    private val __insertAdapterOfDashboardBannerEntity: EntityInsertAdapter<DashboardBannerEntity>
    init {
        this.__db = __db
        // The anonymous subclass supplies only the SQL text and the per-entity binding; the loop
        // over the list comes from EntityInsertAdapter.
        this.__insertAdapterOfDashboardBannerEntity = object :
            EntityInsertAdapter<DashboardBannerEntity>() {
            // With INSERT OR REPLACE, a row that clashes on a unique constraint, such as an
            // existing primary key, is deleted and the new row is written in its place. This
            // matches OnConflictStrategy.REPLACE on the interface. The thirteen columns listed
            // here fix the placeholder positions that bind uses.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `dashboard_banners` (`id`,`imageUrl`,`localImagePath`,`title`,`subtitle`,`buttonText`,`buttonAction`,`externalUrl`,`sortOrder`,`startDate`,`endDate`,`updatedAt`,`lastSyncedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Placeholders are 1-based and follow the column list above, so position 1 is id and
            // 13 is lastSyncedAt. Adding or reordering a column means changing both the SQL and
            // every index here.
            protected override fun bind(statement: SQLiteStatement, entity: DashboardBannerEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.imageUrl)
                // Each nullable field is read into a local and checked: null is bound as SQL NULL,
                // and any other value as text at the same position.
                val _tmpLocalImagePath: String? = entity.localImagePath
                if (_tmpLocalImagePath == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpLocalImagePath)
                }
                statement.bindText(4, entity.title)
                val _tmpSubtitle: String? = entity.subtitle
                if (_tmpSubtitle == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpSubtitle)
                }
                val _tmpButtonText: String? = entity.buttonText
                if (_tmpButtonText == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpButtonText)
                }
                statement.bindText(7, entity.buttonAction)
                val _tmpExternalUrl: String? = entity.externalUrl
                if (_tmpExternalUrl == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpExternalUrl)
                }
                // sortOrder is an Int widened to a 64-bit integer for SQLite; for example, 2 is
                // stored as 2L and read back as 2.
                statement.bindLong(9, entity.sortOrder.toLong())
                val _tmpStartDate: String? = entity.startDate
                if (_tmpStartDate == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpStartDate)
                }
                val _tmpEndDate: String? = entity.endDate
                if (_tmpEndDate == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpEndDate)
                }
                val _tmpUpdatedAt: String? = entity.updatedAt
                if (_tmpUpdatedAt == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpUpdatedAt)
                }
                statement.bindLong(13, entity.lastSyncedAt)
            }
        }
    }

    /**
     * Runs as a write (not read-only) inside a transaction, so a list of several banners is
     * inserted all-or-nothing; an empty list inserts nothing.
     */
    public override suspend fun insertAll(banners: List<DashboardBannerEntity>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDashboardBannerEntity.insert(_connection, banners)
        }

    /**
     * Wraps the interface's default replaceAll in a transaction, so clear and insertAll commit
     * together. Observers of the table get either the old set or the new one, and a failure during
     * insertion rolls back the clear as well.
     */
    public override suspend fun replaceAll(banners: List<DashboardBannerEntity>): Unit =
        performInTransactionSuspending(__db) {
            super.replaceAll(banners)
        }

    public override fun observeAll(): Flow<List<DashboardBannerEntity>> {
        val _sql: String = "SELECT * FROM dashboard_banners ORDER BY sortOrder ASC, id ASC"
        // false runs the query without an explicit transaction. The table-name array tells Room
        // which table's changes trigger a re-query, so each write to dashboard_banners re-emits
        // the full ordered list.
        return createFlow(__db, false, arrayOf("dashboard_banners")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indices are looked up by column name once per query rather than assumed from
                // position, and a missing column throws instead of reading the wrong field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfLocalImagePath: Int = getColumnIndexOrThrow(_stmt, "localImagePath")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfButtonText: Int = getColumnIndexOrThrow(_stmt, "buttonText")
                val _columnIndexOfButtonAction: Int = getColumnIndexOrThrow(_stmt, "buttonAction")
                val _columnIndexOfExternalUrl: Int = getColumnIndexOrThrow(_stmt, "externalUrl")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_stmt, "lastSyncedAt")
                // An empty table yields an empty list, never null.
                val _result: MutableList<DashboardBannerEntity> = mutableListOf()
                // step returns true while another row is available, so the loop builds one entity
                // per row in the ORDER BY order.
                while (_stmt.step()) {
                    val _item: DashboardBannerEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    // Nullable columns are tested with isNull first, so SQL NULL becomes Kotlin
                    // null; non-null columns such as imageUrl and title are read straight with
                    // getText.
                    val _tmpLocalImagePath: String?
                    if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
                        _tmpLocalImagePath = null
                    } else {
                        _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath)
                    }
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSubtitle: String?
                    if (_stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null
                    } else {
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                    }
                    val _tmpButtonText: String?
                    if (_stmt.isNull(_columnIndexOfButtonText)) {
                        _tmpButtonText = null
                    } else {
                        _tmpButtonText = _stmt.getText(_columnIndexOfButtonText)
                    }
                    val _tmpButtonAction: String
                    _tmpButtonAction = _stmt.getText(_columnIndexOfButtonAction)
                    val _tmpExternalUrl: String?
                    if (_stmt.isNull(_columnIndexOfExternalUrl)) {
                        _tmpExternalUrl = null
                    } else {
                        _tmpExternalUrl = _stmt.getText(_columnIndexOfExternalUrl)
                    }
                    val _tmpSortOrder: Int
                    // Read as a 64-bit integer and narrowed back to the entity's Int field with
                    // toInt.
                    _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    val _tmpStartDate: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate = null
                    } else {
                        _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpEndDate: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate = null
                    } else {
                        _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpUpdatedAt: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    val _tmpLastSyncedAt: Long
                    _tmpLastSyncedAt = _stmt.getLong(_columnIndexOfLastSyncedAt)
                    // Arguments are positional, so their order must match DashboardBannerEntity's
                    // constructor parameters exactly.
                    _item =
                        DashboardBannerEntity(_tmpId,_tmpImageUrl,_tmpLocalImagePath,_tmpTitle,_tmpSubtitle,_tmpButtonText,_tmpButtonAction,_tmpExternalUrl,_tmpSortOrder,_tmpStartDate,_tmpEndDate,_tmpUpdatedAt,_tmpLastSyncedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closing in finally releases the prepared statement even when a column lookup or
                // the row mapping throws.
                _stmt.close()
            }
        }
    }

    /**
     * Unlike observeAll, this is a one-shot read with no ORDER BY, so callers must not rely on the
     * order of the rows.
     */
    public override suspend fun getAll(): List<DashboardBannerEntity> {
        val _sql: String = "SELECT * FROM dashboard_banners"
        // true marks the work as read-only and false skips the transaction, which a single SELECT
        // does not need.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfLocalImagePath: Int = getColumnIndexOrThrow(_stmt, "localImagePath")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
                val _columnIndexOfButtonText: Int = getColumnIndexOrThrow(_stmt, "buttonText")
                val _columnIndexOfButtonAction: Int = getColumnIndexOrThrow(_stmt, "buttonAction")
                val _columnIndexOfExternalUrl: Int = getColumnIndexOrThrow(_stmt, "externalUrl")
                val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
                val _columnIndexOfStartDate: Int = getColumnIndexOrThrow(_stmt, "startDate")
                val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_stmt, "lastSyncedAt")
                val _result: MutableList<DashboardBannerEntity> = mutableListOf()
                // Row mapping is identical to observeAll's, so a change to one belongs in both.
                while (_stmt.step()) {
                    val _item: DashboardBannerEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpImageUrl: String
                    _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    val _tmpLocalImagePath: String?
                    if (_stmt.isNull(_columnIndexOfLocalImagePath)) {
                        _tmpLocalImagePath = null
                    } else {
                        _tmpLocalImagePath = _stmt.getText(_columnIndexOfLocalImagePath)
                    }
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpSubtitle: String?
                    if (_stmt.isNull(_columnIndexOfSubtitle)) {
                        _tmpSubtitle = null
                    } else {
                        _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
                    }
                    val _tmpButtonText: String?
                    if (_stmt.isNull(_columnIndexOfButtonText)) {
                        _tmpButtonText = null
                    } else {
                        _tmpButtonText = _stmt.getText(_columnIndexOfButtonText)
                    }
                    val _tmpButtonAction: String
                    _tmpButtonAction = _stmt.getText(_columnIndexOfButtonAction)
                    val _tmpExternalUrl: String?
                    if (_stmt.isNull(_columnIndexOfExternalUrl)) {
                        _tmpExternalUrl = null
                    } else {
                        _tmpExternalUrl = _stmt.getText(_columnIndexOfExternalUrl)
                    }
                    val _tmpSortOrder: Int
                    _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
                    val _tmpStartDate: String?
                    if (_stmt.isNull(_columnIndexOfStartDate)) {
                        _tmpStartDate = null
                    } else {
                        _tmpStartDate = _stmt.getText(_columnIndexOfStartDate)
                    }
                    val _tmpEndDate: String?
                    if (_stmt.isNull(_columnIndexOfEndDate)) {
                        _tmpEndDate = null
                    } else {
                        _tmpEndDate = _stmt.getText(_columnIndexOfEndDate)
                    }
                    val _tmpUpdatedAt: String?
                    if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                        _tmpUpdatedAt = null
                    } else {
                        _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
                    }
                    val _tmpLastSyncedAt: Long
                    _tmpLastSyncedAt = _stmt.getLong(_columnIndexOfLastSyncedAt)
                    _item =
                        DashboardBannerEntity(_tmpId,_tmpImageUrl,_tmpLocalImagePath,_tmpTitle,_tmpSubtitle,_tmpButtonText,_tmpButtonAction,_tmpExternalUrl,_tmpSortOrder,_tmpStartDate,_tmpEndDate,_tmpUpdatedAt,_tmpLastSyncedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Deletes every row in a write transaction. replaceAll calls it first; called on its own, it
     * leaves an empty table, which observeAll reports as an empty list.
     */
    public override suspend fun clear(): Unit {
        val _sql: String = "DELETE FROM dashboard_banners"
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A DELETE returns no rows, so a single step executes it, and its return value is
                // ignored.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No type converters are needed because every column maps to Long, Int or String.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
