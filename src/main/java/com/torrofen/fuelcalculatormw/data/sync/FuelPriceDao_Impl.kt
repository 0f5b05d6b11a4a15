package com.torrofen.fuelcalculatormw.data.sync

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import javax.annotation.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FuelPriceDao_Impl(
  __db: RoomDatabase,
) : FuelPriceDao {
  private val __db: RoomDatabase

  private val __upsertAdapterOfFuelPriceEntity: EntityUpsertAdapter<FuelPriceEntity>
  init {
    this.__db = __db
    this.__upsertAdapterOfFuelPriceEntity = EntityUpsertAdapter<FuelPriceEntity>(object : EntityInsertAdapter<FuelPriceEntity>() {
      protected override fun createQuery(): String = "INSERT INTO `fuel_prices` (`fuelType`,`pricePerLitre`,`effectiveDate`,`updatedAt`,`lastSyncedAt`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: FuelPriceEntity) {
        statement.bindText(1, entity.fuelType)
        statement.bindDouble(2, entity.pricePerLitre)
        statement.bindText(3, entity.effectiveDate)
        statement.bindText(4, entity.updatedAt)
        statement.bindLong(5, entity.lastSyncedAt)
      }
    }, object : EntityDeleteOrUpdateAdapter<FuelPriceEntity>() {
      protected override fun createQuery(): String = "UPDATE `fuel_prices` SET `fuelType` = ?,`pricePerLitre` = ?,`effectiveDate` = ?,`updatedAt` = ?,`lastSyncedAt` = ? WHERE `fuelType` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FuelPriceEntity) {
        statement.bindText(1, entity.fuelType)
        statement.bindDouble(2, entity.pricePerLitre)
        statement.bindText(3, entity.effectiveDate)
        statement.bindText(4, entity.updatedAt)
        statement.bindLong(5, entity.lastSyncedAt)
        statement.bindText(6, entity.fuelType)
      }
    })
  }

  public override suspend fun upsert(price: FuelPriceEntity): Unit = performSuspending(__db, false,
      true) { _connection ->
    __upsertAdapterOfFuelPriceEntity.upsert(_connection, price)
  }

  public override fun observePrice(fuelType: String): Flow<FuelPriceEntity?> {
    val _sql: String = "SELECT * FROM fuel_prices WHERE fuelType = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("fuel_prices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, fuelType)
        val _columnIndexOfFuelType: Int = getColumnIndexOrThrow(_stmt, "fuelType")
        val _columnIndexOfPricePerLitre: Int = getColumnIndexOrThrow(_stmt, "pricePerLitre")
        val _columnIndexOfEffectiveDate: Int = getColumnIndexOrThrow(_stmt, "effectiveDate")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_stmt, "lastSyncedAt")
        val _result: FuelPriceEntity?
        if (_stmt.step()) {
          val _tmpFuelType: String
          _tmpFuelType = _stmt.getText(_columnIndexOfFuelType)
          val _tmpPricePerLitre: Double
          _tmpPricePerLitre = _stmt.getDouble(_columnIndexOfPricePerLitre)
          val _tmpEffectiveDate: String
          _tmpEffectiveDate = _stmt.getText(_columnIndexOfEffectiveDate)
          val _tmpUpdatedAt: String
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          val _tmpLastSyncedAt: Long
          _tmpLastSyncedAt = _stmt.getLong(_columnIndexOfLastSyncedAt)
          _result = FuelPriceEntity(_tmpFuelType,_tmpPricePerLitre,_tmpEffectiveDate,_tmpUpdatedAt,_tmpLastSyncedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeAll(): Flow<List<FuelPriceEntity>> {
    val _sql: String = "SELECT * FROM fuel_prices"
    return createFlow(__db, false, arrayOf("fuel_prices")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfFuelType: Int = getColumnIndexOrThrow(_stmt, "fuelType")
        val _columnIndexOfPricePerLitre: Int = getColumnIndexOrThrow(_stmt, "pricePerLitre")
        val _columnIndexOfEffectiveDate: Int = getColumnIndexOrThrow(_stmt, "effectiveDate")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_stmt, "lastSyncedAt")
        val _result: MutableList<FuelPriceEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: FuelPriceEntity
          val _tmpFuelType: String
          _tmpFuelType = _stmt.getText(_columnIndexOfFuelType)
          val _tmpPricePerLitre: Double
          _tmpPricePerLitre = _stmt.getDouble(_columnIndexOfPricePerLitre)
          val _tmpEffectiveDate: String
          _tmpEffectiveDate = _stmt.getText(_columnIndexOfEffectiveDate)
          val _tmpUpdatedAt: String
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          val _tmpLastSyncedAt: Long
          _tmpLastSyncedAt = _stmt.getLong(_columnIndexOfLastSyncedAt)
          _item = FuelPriceEntity(_tmpFuelType,_tmpPricePerLitre,_tmpEffectiveDate,_tmpUpdatedAt,_tmpLastSyncedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getPrice(fuelType: String): FuelPriceEntity? {
    val _sql: String = "SELECT * FROM fuel_prices WHERE fuelType = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, fuelType)
        val _columnIndexOfFuelType: Int = getColumnIndexOrThrow(_stmt, "fuelType")
        val _columnIndexOfPricePerLitre: Int = getColumnIndexOrThrow(_stmt, "pricePerLitre")
        val _columnIndexOfEffectiveDate: Int = getColumnIndexOrThrow(_stmt, "effectiveDate")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _columnIndexOfLastSyncedAt: Int = getColumnIndexOrThrow(_stmt, "lastSyncedAt")
        val _result: FuelPriceEntity?
        if (_stmt.step()) {
          val _tmpFuelType: String
          _tmpFuelType = _stmt.getText(_columnIndexOfFuelType)
          val _tmpPricePerLitre: Double
          _tmpPricePerLitre = _stmt.getDouble(_columnIndexOfPricePerLitre)
          val _tmpEffectiveDate: String
          _tmpEffectiveDate = _stmt.getText(_columnIndexOfEffectiveDate)
          val _tmpUpdatedAt: String
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          val _tmpLastSyncedAt: Long
          _tmpLastSyncedAt = _stmt.getLong(_columnIndexOfLastSyncedAt)
          _result = FuelPriceEntity(_tmpFuelType,_tmpPricePerLitre,_tmpEffectiveDate,_tmpUpdatedAt,_tmpLastSyncedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
