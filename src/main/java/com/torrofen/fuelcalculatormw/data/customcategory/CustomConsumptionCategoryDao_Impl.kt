package com.torrofen.fuelcalculatormw.data.customcategory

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
class CustomConsumptionCategoryDao_Impl(
    __db: RoomDatabase
) : CustomConsumptionCategoryDao {
    private val __db: RoomDatabase

    private val __insertAdapterOfCustomConsumptionCategoryEntity: EntityInsertAdapter<CustomConsumptionCategoryEntity>

    private val __updateAdapterOfCustomConsumptionCategoryEntity: EntityDeleteOrUpdateAdapter<CustomConsumptionCategoryEntity>
    init {
        this.__db = __db
        this.__insertAdapterOfCustomConsumptionCategoryEntity = object : EntityInsertAdapter<CustomConsumptionCategoryEntity>() {
            // nullif(?, 0) gives an id of 0 a new generated id; a known id replaces its row.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `custom_consumption_categories` (`id`,`name`,`minimumCc`,`maximumCc`,`consumptionKmPerLitre`,`description`,`isActive`,`sortOrder`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: CustomConsumptionCategoryEntity) {
                bindColumns(statement, entity)
            }
        }
        this.__updateAdapterOfCustomConsumptionCategoryEntity = object : EntityDeleteOrUpdateAdapter<CustomConsumptionCategoryEntity>() {
            override fun createQuery(): String =
                "UPDATE OR ABORT `custom_consumption_categories` SET `id` = ?,`name` = ?,`minimumCc` = ?,`maximumCc` = ?,`consumptionKmPerLitre` = ?,`description` = ?,`isActive` = ?,`sortOrder` = ? WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: CustomConsumptionCategoryEntity) {
                bindColumns(statement, entity)
                // Position 9 feeds the WHERE clause.
                statement.bindLong(9, entity.id)
            }
        }
    }

    /** Binds positions 1 to 8 in the column order of the INSERT and UPDATE texts. */
    private fun bindColumns(statement: SQLiteStatement, entity: CustomConsumptionCategoryEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.minimumCc.toLong())
        val _tmpMaximumCc: Int? = entity.maximumCc
        if (_tmpMaximumCc == null) {
            statement.bindNull(4)
        } else {
            statement.bindLong(4, _tmpMaximumCc.toLong())
        }
        statement.bindDouble(5, entity.consumptionKmPerLitre)
        statement.bindText(6, entity.description)
        statement.bindLong(7, if (entity.isActive) 1L else 0L)
        statement.bindLong(8, entity.sortOrder.toLong())
    }

    /** Reads every row of a SELECT * on custom_consumption_categories. */
    private fun readAll(_stmt: SQLiteStatement): List<CustomConsumptionCategoryEntity> {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfMinimumCc: Int = getColumnIndexOrThrow(_stmt, "minimumCc")
        val _columnIndexOfMaximumCc: Int = getColumnIndexOrThrow(_stmt, "maximumCc")
        val _columnIndexOfConsumptionKmPerLitre: Int = getColumnIndexOrThrow(_stmt, "consumptionKmPerLitre")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _result: MutableList<CustomConsumptionCategoryEntity> = mutableListOf()
        while (_stmt.step()) {
            _result.add(
                CustomConsumptionCategoryEntity(
                    id = _stmt.getLong(_columnIndexOfId),
                    name = _stmt.getText(_columnIndexOfName),
                    minimumCc = _stmt.getLong(_columnIndexOfMinimumCc).toInt(),
                    maximumCc = if (_stmt.isNull(_columnIndexOfMaximumCc)) null else _stmt.getLong(_columnIndexOfMaximumCc).toInt(),
                    consumptionKmPerLitre = _stmt.getDouble(_columnIndexOfConsumptionKmPerLitre),
                    description = _stmt.getText(_columnIndexOfDescription),
                    isActive = _stmt.getLong(_columnIndexOfIsActive).toInt() != 0,
                    sortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt(),
                )
            )
        }
        return _result
    }

    override fun observeAll(): Flow<List<CustomConsumptionCategoryEntity>> = createFlow(__db, false, arrayOf("custom_consumption_categories")) { _connection ->
            _connection.prepare("SELECT * FROM custom_consumption_categories ORDER BY sortOrder ASC, minimumCc ASC, name ASC").use { readAll(it) }
        }

    override fun observeActive(): Flow<List<CustomConsumptionCategoryEntity>> = createFlow(__db, false, arrayOf("custom_consumption_categories")) { _connection ->
            _connection.prepare("SELECT * FROM custom_consumption_categories WHERE isActive = 1 ORDER BY sortOrder ASC, minimumCc ASC, name ASC").use { readAll(it) }
        }

    override suspend fun getById(id: Long): CustomConsumptionCategoryEntity? = performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM custom_consumption_categories WHERE id = ? LIMIT 1").use { _stmt ->
                _stmt.bindLong(1, id)
                readAll(_stmt).firstOrNull()
            }
        }

    override suspend fun insert(entity: CustomConsumptionCategoryEntity): Long = performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCustomConsumptionCategoryEntity.insertAndReturnId(_connection, entity)
        }

    override suspend fun insertAll(entities: List<CustomConsumptionCategoryEntity>) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCustomConsumptionCategoryEntity.insert(_connection, entities)
        }
    }

    override suspend fun update(entity: CustomConsumptionCategoryEntity) {
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfCustomConsumptionCategoryEntity.handle(_connection, entity)
        }
    }

    override suspend fun deleteById(id: Long) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM custom_consumption_categories WHERE id = ?").use { _stmt ->
                _stmt.bindLong(1, id)
                _stmt.step()
            }
        }
    }

    override suspend fun clearAll() {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("DELETE FROM custom_consumption_categories").use { it.step() }
        }
    }

    override suspend fun updateSortOrder(id: Long, sortOrder: Int) {
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare("UPDATE custom_consumption_categories SET sortOrder = ? WHERE id = ?").use { _stmt ->
                _stmt.bindLong(1, sortOrder.toLong())
                _stmt.bindLong(2, id)
                _stmt.step()
            }
        }
    }

    public companion object {
        /** Every field is a primitive, String or nullable Int, so no type converters are needed. */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
