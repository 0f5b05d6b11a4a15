/*
 * Implements the history DAO on a RoomDatabase by preparing SQLite statements directly on
 * connections that Room provides. Writes go through performSuspending on a writable connection
 * inside a transaction. observeAll wraps its query in createFlow, which re-runs the query when the
 * calculation_history table changes, so an insert or delete made through the other methods sends a
 * fresh list to collectors. Entity fields map to nineteen columns in one fixed order, and both the
 * insert binding and the read-back constructor call depend on that order. Each prepared statement
 * is closed in a finally block, even when binding or stepping throws.
 */
package com.torrofen.fuelcalculatormw.data.history

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class CalculationHistoryDao_Impl(
  __db: RoomDatabase,
) : CalculationHistoryDao {
  private val __db: RoomDatabase
  /**
   * Holds the INSERT text and its bind logic, built once in init and reused by every insert call.
   */
  private val __insertAdapterOfCalculationHistoryEntity: EntityInsertAdapter<CalculationHistoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCalculationHistoryEntity = object : EntityInsertAdapter<CalculationHistoryEntity>() {
      // nullif(?, 0) turns an id of 0 into NULL, so the database chooses the key for a new row,
      // while any other id is written as given. OR ABORT makes a constraint clash, such as an
      // existing id, throw instead of replacing the row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `calculation_history` (`id`,`createdAt`,`startingDistrict`,`destinationsJson`,`returnToOrigin`,`fuelType`,`vehicleCategory`,`consumptionRate`,`routeFuelLitres`,`localRunningLitres`,`totalFuelLitres`,`fuelPricePerLitre`,`estimatedCost`,`routeSegmentsJson`,`routeSummary`,`optionalNote`,`calculationMode`,`customCategoryId`,`customCategoryName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholder indices start at 1 and must follow the column list above; index 1 still
      // receives the raw id, and the nullif wrapper handles the 0 case.
      protected override fun bind(statement: SQLiteStatement, entity: CalculationHistoryEntity) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.createdAt)
        statement.bindText(3, entity.startingDistrict)
        statement.bindText(4, entity.destinationsJson)
        // The Boolean is stored as an integer, 1 for true and 0 for false; observeAll reads any
        // non-zero value back as true.
        val _tmp: Int = if (entity.returnToOrigin) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindText(6, entity.fuelType)
        statement.bindText(7, entity.vehicleCategory)
        statement.bindDouble(8, entity.consumptionRate)
        statement.bindDouble(9, entity.routeFuelLitres)
        statement.bindDouble(10, entity.localRunningLitres)
        statement.bindDouble(11, entity.totalFuelLitres)
        statement.bindDouble(12, entity.fuelPricePerLitre)
        statement.bindDouble(13, entity.estimatedCost)
        statement.bindText(14, entity.routeSegmentsJson)
        statement.bindText(15, entity.routeSummary)
        statement.bindText(16, entity.optionalNote)
        statement.bindText(17, entity.calculationMode)
        // Only the two custom category fields are nullable, so a null binds SQL NULL; all other
        // text fields are bound directly as non-null strings.
        val _tmpCustomCategoryId: Long? = entity.customCategoryId
        if (_tmpCustomCategoryId == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpCustomCategoryId)
        }
        val _tmpCustomCategoryName: String? = entity.customCategoryName
        if (_tmpCustomCategoryName == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpCustomCategoryName)
        }
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction and returns the new row's id, which is the
   * key the database picked when the entity's id was 0.
   */
  public override suspend fun insert(entity: CalculationHistoryEntity): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCalculationHistoryEntity.insertAndReturnId(_connection, entity)
  }

  public override fun observeAll(): Flow<List<CalculationHistoryEntity>> {
    val _sql: String = "SELECT * FROM calculation_history ORDER BY createdAt DESC"
    // The array names the table whose changes trigger a new run of the query, and the query itself
    // runs outside a transaction; each emission is a freshly built list.
    return createFlow(__db, false, arrayOf("calculation_history")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run instead of being assumed from SELECT
        // *, and a missing column throws rather than reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfStartingDistrict: Int = getColumnIndexOrThrow(_stmt, "startingDistrict")
        val _columnIndexOfDestinationsJson: Int = getColumnIndexOrThrow(_stmt, "destinationsJson")
        val _columnIndexOfReturnToOrigin: Int = getColumnIndexOrThrow(_stmt, "returnToOrigin")
        val _columnIndexOfFuelType: Int = getColumnIndexOrThrow(_stmt, "fuelType")
        val _columnIndexOfVehicleCategory: Int = getColumnIndexOrThrow(_stmt, "vehicleCategory")
        val _columnIndexOfConsumptionRate: Int = getColumnIndexOrThrow(_stmt, "consumptionRate")
        val _columnIndexOfRouteFuelLitres: Int = getColumnIndexOrThrow(_stmt, "routeFuelLitres")
        val _columnIndexOfLocalRunningLitres: Int = getColumnIndexOrThrow(_stmt, "localRunningLitres")
        val _columnIndexOfTotalFuelLitres: Int = getColumnIndexOrThrow(_stmt, "totalFuelLitres")
        val _columnIndexOfFuelPricePerLitre: Int = getColumnIndexOrThrow(_stmt, "fuelPricePerLitre")
        val _columnIndexOfEstimatedCost: Int = getColumnIndexOrThrow(_stmt, "estimatedCost")
        val _columnIndexOfRouteSegmentsJson: Int = getColumnIndexOrThrow(_stmt, "routeSegmentsJson")
        val _columnIndexOfRouteSummary: Int = getColumnIndexOrThrow(_stmt, "routeSummary")
        val _columnIndexOfOptionalNote: Int = getColumnIndexOrThrow(_stmt, "optionalNote")
        val _columnIndexOfCalculationMode: Int = getColumnIndexOrThrow(_stmt, "calculationMode")
        val _columnIndexOfCustomCategoryId: Int = getColumnIndexOrThrow(_stmt, "customCategoryId")
        val _columnIndexOfCustomCategoryName: Int = getColumnIndexOrThrow(_stmt, "customCategoryName")
        val _result: MutableList<CalculationHistoryEntity> = mutableListOf()
        // step returns true while rows remain; an empty table skips the loop and emits an empty
        // list.
        while (_stmt.step()) {
          val _item: CalculationHistoryEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpStartingDistrict: String
          // The plain text and number columns are read without a null check, so the code treats
          // them as never NULL; only the two custom category columns are checked below.
          _tmpStartingDistrict = _stmt.getText(_columnIndexOfStartingDistrict)
          val _tmpDestinationsJson: String
          _tmpDestinationsJson = _stmt.getText(_columnIndexOfDestinationsJson)
          val _tmpReturnToOrigin: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfReturnToOrigin).toInt()
          _tmpReturnToOrigin = _tmp != 0
          val _tmpFuelType: String
          _tmpFuelType = _stmt.getText(_columnIndexOfFuelType)
          val _tmpVehicleCategory: String
          _tmpVehicleCategory = _stmt.getText(_columnIndexOfVehicleCategory)
          val _tmpConsumptionRate: Double
          _tmpConsumptionRate = _stmt.getDouble(_columnIndexOfConsumptionRate)
          val _tmpRouteFuelLitres: Double
          _tmpRouteFuelLitres = _stmt.getDouble(_columnIndexOfRouteFuelLitres)
          val _tmpLocalRunningLitres: Double
          _tmpLocalRunningLitres = _stmt.getDouble(_columnIndexOfLocalRunningLitres)
          val _tmpTotalFuelLitres: Double
          _tmpTotalFuelLitres = _stmt.getDouble(_columnIndexOfTotalFuelLitres)
          val _tmpFuelPricePerLitre: Double
          _tmpFuelPricePerLitre = _stmt.getDouble(_columnIndexOfFuelPricePerLitre)
          val _tmpEstimatedCost: Double
          _tmpEstimatedCost = _stmt.getDouble(_columnIndexOfEstimatedCost)
          val _tmpRouteSegmentsJson: String
          _tmpRouteSegmentsJson = _stmt.getText(_columnIndexOfRouteSegmentsJson)
          val _tmpRouteSummary: String
          _tmpRouteSummary = _stmt.getText(_columnIndexOfRouteSummary)
          val _tmpOptionalNote: String
          _tmpOptionalNote = _stmt.getText(_columnIndexOfOptionalNote)
          val _tmpCalculationMode: String
          _tmpCalculationMode = _stmt.getText(_columnIndexOfCalculationMode)
          // isNull is checked before reading, so an absent category comes back as null instead of
          // the 0 that getLong would give for NULL.
          val _tmpCustomCategoryId: Long?
          if (_stmt.isNull(_columnIndexOfCustomCategoryId)) {
            _tmpCustomCategoryId = null
          } else {
            _tmpCustomCategoryId = _stmt.getLong(_columnIndexOfCustomCategoryId)
          }
          val _tmpCustomCategoryName: String?
          if (_stmt.isNull(_columnIndexOfCustomCategoryName)) {
            _tmpCustomCategoryName = null
          } else {
            _tmpCustomCategoryName = _stmt.getText(_columnIndexOfCustomCategoryName)
          }
          // Arguments are positional and must match the entity constructor's parameter order,
          // which mirrors the column order used by the insert.
          _item = CalculationHistoryEntity(_tmpId,_tmpCreatedAt,_tmpStartingDistrict,_tmpDestinationsJson,_tmpReturnToOrigin,_tmpFuelType,_tmpVehicleCategory,_tmpConsumptionRate,_tmpRouteFuelLitres,_tmpLocalRunningLitres,_tmpTotalFuelLitres,_tmpFuelPricePerLitre,_tmpEstimatedCost,_tmpRouteSegmentsJson,_tmpRouteSummary,_tmpOptionalNote,_tmpCalculationMode,_tmpCustomCategoryId,_tmpCustomCategoryName)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a row read
        // throws.
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with that id in a write transaction; an id that matches no row deletes nothing
   * and does not throw.
   */
  public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM calculation_history WHERE id = ?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id)
      // A single step executes the DELETE, and its return value is ignored because a delete yields
      // no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row but keeps the table, so collectors of observeAll then receive an empty list.
   */
  public override suspend fun clearAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM calculation_history"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list because every field maps directly to an integer, real or text column.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
