package com.torrofen.fuelcalculatormw.data.savedroutes

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("ktlint:standard:max-line-length", "ktlint:standard:property-wrapping")
class SavedRouteDao_Impl(
    __db: RoomDatabase
) : SavedRouteDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfSavedRouteEntity: EntityInsertAdapter<SavedRouteEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfSavedRouteEntity = object : EntityInsertAdapter<SavedRouteEntity>() {
            // nullif(?, 0) lets SQLite assign the id of a new route; a known id replaces its row.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `saved_routes` (`id`,`name`,`startingDistrict`,`destinationsJson`,`returnToOrigin`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: SavedRouteEntity) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.startingDistrict)
                statement.bindText(4, entity.destinationsJson)
                statement.bindLong(5, if (entity.returnToOrigin) 1L else 0L)
                statement.bindLong(6, entity.createdAt)
                statement.bindLong(7, entity.updatedAt)
            }
        }
    }

    override suspend fun insert(entity: SavedRouteEntity): Long = performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfSavedRouteEntity.insertAndReturnId(_connection, entity)
        }

    override fun observeAll(): Flow<List<SavedRouteEntity>> = createFlow(__db, false, arrayOf("saved_routes")) { _connection ->
            val _sql: String = "SELECT * FROM saved_routes ORDER BY updatedAt DESC, id DESC"
            _connection.prepare(_sql).use { _stmt ->
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfStartingDistrict: Int = getColumnIndexOrThrow(_stmt, "startingDistrict")
                val _columnIndexOfDestinationsJson: Int = getColumnIndexOrThrow(_stmt, "destinationsJson")
                val _columnIndexOfReturnToOrigin: Int = getColumnIndexOrThrow(_stmt, "returnToOrigin")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
                val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
                val _result: MutableList<SavedRouteEntity> = mutableListOf()
                while (_stmt.step()) {
                    _result.add(
                        SavedRouteEntity(
                            id = _stmt.getLong(_columnIndexOfId),
                            name = _stmt.getText(_columnIndexOfName),
                            startingDistrict = _stmt.getText(_columnIndexOfStartingDistrict),
                            destinationsJson = _stmt.getText(_columnIndexOfDestinationsJson),
                            returnToOrigin = _stmt.getLong(_columnIndexOfReturnToOrigin).toInt() != 0,
                            createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
                            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
                        )
                    )
                }
                _result
            }
        }

    override suspend fun rename(id: Long, name: String, updatedAt: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "UPDATE saved_routes SET name = ?, updatedAt = ? WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindText(1, name)
                _stmt.bindLong(2, updatedAt)
                _stmt.bindLong(3, id)
                _stmt.step()
            }
        }
    }

    override suspend fun deleteById(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM saved_routes WHERE id = ?"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.bindLong(1, id)
                _stmt.step()
            }
        }
    }

    public companion object {
        /** Every field is a primitive or String, so no type converters are needed. */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
