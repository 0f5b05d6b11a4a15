/*
 * Implements LogbookDao against the logbook_entries table by preparing SQL statements and binding
 * entity fields by position. Writes (insert, update and deleteById) run through performSuspending
 * on a writable connection inside a transaction. observeAll wraps its query in createFlow so the
 * query runs again whenever logbook_entries changes. The insert and update adapters are built once
 * in init and reused on every call. Both bind the same twelve columns in the same order, so a
 * change to LogbookEntryEntity must be mirrored in both bind methods and in the read loop of
 * observeAll.
 */
package com.torrofen.fuelcalculatormw.data.logbook

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-wrapping")
class LogbookDao_Impl(
    __db: RoomDatabase
) : LogbookDao {
    /**
     * Database that every DAO call borrows connections from; it is set once in init.
     */
    private val __db: RoomDatabase

    /**
     * Reused for each insert; holds the INSERT text and the mapping of an entity's fields onto its
     * twelve placeholders.
     */
    private val __insertAdapterOfLogbookEntryEntity: EntityInsertAdapter<LogbookEntryEntity>

    /**
     * Reused for each update; its statement has thirteen placeholders, and the last one repeats
     * the id for the WHERE clause.
     */
    private val __updateAdapterOfLogbookEntryEntity: EntityDeleteOrUpdateAdapter<LogbookEntryEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfLogbookEntryEntity = object : EntityInsertAdapter<LogbookEntryEntity>() {
            // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next row id. Any
            // other id is stored as given, and a clash with an existing key aborts the insert with
            // a constraint error. Example: id = 0 gets a fresh key, while id = 7 fails if row 7
            // already exists.
            override fun createQuery(): String =
                "INSERT OR ABORT INTO `logbook_entries` (`id`,`vehicleNumberPlate`,`openingMileage`,`closingMileage`,`startLocation`,`destination`,`tripPurpose`,`fuelUsedLitres`,`fuelCost`,`notes`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

            // Positions 1 to 12 follow the column list in createQuery. Nullable fields go through
            // bindNull when null, because the typed bind calls take only non-null values.
            override fun bind(statement: SQLiteStatement, entity: LogbookEntryEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.vehicleNumberPlate)
                statement.bindDouble(3, entity.openingMileage)
                val _tmpClosingMileage: Double? = entity.closingMileage
                if (_tmpClosingMileage == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindDouble(4, _tmpClosingMileage)
                }
                statement.bindText(5, entity.startLocation)
                statement.bindText(6, entity.destination)
                statement.bindText(7, entity.tripPurpose)
                val _tmpFuelUsedLitres: Double? = entity.fuelUsedLitres
                if (_tmpFuelUsedLitres == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, _tmpFuelUsedLitres)
                }
                val _tmpFuelCost: Double? = entity.fuelCost
                if (_tmpFuelCost == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, _tmpFuelCost)
                }
                val _tmpNotes: String? = entity.notes
                if (_tmpNotes == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpNotes)
                }
                statement.bindLong(11, entity.createdAt)
                statement.bindLong(12, entity.updatedAt)
            }
        }
        this.__updateAdapterOfLogbookEntryEntity = object : EntityDeleteOrUpdateAdapter<LogbookEntryEntity>() {
            // Finds the row by id and rewrites every column, including id itself with the same
            // value. If no row has that id, nothing changes and SQLite raises no error.
            override fun createQuery(): String =
                "UPDATE OR ABORT `logbook_entries` SET `id` = ?,`vehicleNumberPlate` = ?,`openingMileage` = ?,`closingMileage` = ?,`startLocation` = ?,`destination` = ?,`tripPurpose` = ?,`fuelUsedLitres` = ?,`fuelCost` = ?,`notes` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: LogbookEntryEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.vehicleNumberPlate)
                statement.bindDouble(3, entity.openingMileage)
                val _tmpClosingMileage: Double? = entity.closingMileage
                if (_tmpClosingMileage == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindDouble(4, _tmpClosingMileage)
                }
                statement.bindText(5, entity.startLocation)
                statement.bindText(6, entity.destination)
                statement.bindText(7, entity.tripPurpose)
                val _tmpFuelUsedLitres: Double? = entity.fuelUsedLitres
                if (_tmpFuelUsedLitres == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindDouble(8, _tmpFuelUsedLitres)
                }
                val _tmpFuelCost: Double? = entity.fuelCost
                if (_tmpFuelCost == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindDouble(9, _tmpFuelCost)
                }
                val _tmpNotes: String? = entity.notes
                if (_tmpNotes == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpNotes)
                }
                statement.bindLong(11, entity.createdAt)
                statement.bindLong(12, entity.updatedAt)
                // The thirteenth placeholder is the WHERE id. It binds the same value as position
                // 1, so the row keeps its key.
                statement.bindLong(13, entity.id)
            }
        }
    }

    /**
     * insertAndReturnId returns the row id SQLite assigned, or the supplied id when it was
     * non-zero.
     */
    override suspend fun insert(entity: LogbookEntryEntity): Long = performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfLogbookEntryEntity.insertAndReturnId(_connection, entity)
        }

    /**
     * handle's affected-row count is not returned, so a caller cannot tell whether any row
     * matched.
     */
    override suspend fun update(entity: LogbookEntryEntity) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfLogbookEntryEntity.handle(_connection, entity)
        }
    }

    /**
     * createFlow watches the logbook_entries table and runs this block again after writes to it,
     * emitting a fresh list each time. The false argument means the read is not wrapped in a
     * transaction.
     */
    override fun observeAll(): Flow<List<LogbookEntryEntity>> = createFlow(__db, false, arrayOf("logbook_entries")) { _connection ->
            val _sql: String = "SELECT * FROM logbook_entries ORDER BY createdAt DESC"
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfVehicleNumberPlate: Int = getColumnIndexOrThrow(_stmt, "vehicleNumberPlate")
                val _columnIndexOfOpeningMileage: Int = getColumnIndexOrThrow(_stmt, "openingMileage")
                val _columnIndexOfClosingMileage: Int = getColumnIndexOrThrow(_stmt, "closingMileage")
                val _columnIndexOfStartLocation: Int = getColumnIndexOrThrow(_stmt, "startLocation")
                val _columnIndexOfDestination: Int = getColumnIndexOrThrow(_stmt, "destination")
                val _columnIndexOfTripPurpose: Int = getColumnIndexOrThrow(_stmt, "tripPurpose")
                val _columnIndexOfFuelUsedLitres: Int = getColumnIndexOrThrow(_stmt, "fuelUsedLitres")
                val _columnIndexOfFuelCost: Int = getColumnIndexOrThrow(_stmt, "fuelCost")
                val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _result: MutableList<LogbookEntryEntity> = mutableListOf()
                // Each step moves to the next row. On an empty table the loop ends at once and the
                // Flow emits an empty list.
                while (_stmt.step()) {
                    val _item: LogbookEntryEntity
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpVehicleNumberPlate: String
                    _tmpVehicleNumberPlate = _stmt.getText(_columnIndexOfVehicleNumberPlate)
                    val _tmpOpeningMileage: Double
                    _tmpOpeningMileage = _stmt.getDouble(_columnIndexOfOpeningMileage)
                    val _tmpClosingMileage: Double?
                    if (_stmt.isNull(_columnIndexOfClosingMileage)) {
                        _tmpClosingMileage = null
                    } else {
                        _tmpClosingMileage = _stmt.getDouble(_columnIndexOfClosingMileage)
                    }
                    val _tmpStartLocation: String
                    _tmpStartLocation = _stmt.getText(_columnIndexOfStartLocation)
                    val _tmpDestination: String
                    _tmpDestination = _stmt.getText(_columnIndexOfDestination)
                    val _tmpTripPurpose: String
                    _tmpTripPurpose = _stmt.getText(_columnIndexOfTripPurpose)
                    val _tmpFuelUsedLitres: Double?
                    if (_stmt.isNull(_columnIndexOfFuelUsedLitres)) {
                        _tmpFuelUsedLitres = null
                    } else {
                        _tmpFuelUsedLitres = _stmt.getDouble(_columnIndexOfFuelUsedLitres)
                    }
                    val _tmpFuelCost: Double?
                    if (_stmt.isNull(_columnIndexOfFuelCost)) {
                        _tmpFuelCost = null
                    } else {
                        _tmpFuelCost = _stmt.getDouble(_columnIndexOfFuelCost)
                    }
                    val _tmpNotes: String?
                    if (_stmt.isNull(_columnIndexOfNotes)) {
                        _tmpNotes = null
                    } else {
                        _tmpNotes = _stmt.getText(_columnIndexOfNotes)
                    }
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    val _tmpUpdatedAt: Long
                    _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                    _item =
                        LogbookEntryEntity(
                            id = _tmpId,
                            vehicleNumberPlate = _tmpVehicleNumberPlate,
                            openingMileage = _tmpOpeningMileage,
                            closingMileage = _tmpClosingMileage,
                            startLocation = _tmpStartLocation,
                            destination = _tmpDestination,
                            tripPurpose = _tmpTripPurpose,
                            fuelUsedLitres = _tmpFuelUsedLitres,
                            fuelCost = _tmpFuelCost,
                            notes = _tmpNotes,
                            createdAt = _tmpCreatedAt,
                            updatedAt = _tmpUpdatedAt,
                        )
                    _result.add(_item)
                }
                // The list is in ORDER BY createdAt DESC order, newest first, and is emitted as
                // one snapshot.
                _result
            }
        }

    /**
     * An id with no matching row still runs without error and removes nothing.
     */
    override suspend fun deleteById(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM logbook_entries WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                // A single step executes the DELETE; it produces no rows to read.
                _stmt.step()
            }
        }
    }

    public companion object {
        /**
         * Empty because every column is a Long, Double or String, and those need no type
         * converter.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
