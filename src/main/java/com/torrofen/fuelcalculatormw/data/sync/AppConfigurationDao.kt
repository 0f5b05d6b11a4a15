package com.torrofen.fuelcalculatormw.data.sync

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface AppConfigurationDao {

    /**
     * REPLACE makes this an upsert, so saving the id 1 row again overwrites the stored
     * configuration.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(configuration: AppConfigurationEntity)

    /**
     * Only the row with id 1 (the entity's default) is ever read, so writers must save the single
     * configuration under id 1 or it will not be seen here.
     */
    @Query("SELECT * FROM app_configuration WHERE id = 1")
    fun observe(): Flow<AppConfigurationEntity?>

    @Query("SELECT * FROM app_configuration WHERE id = 1")
    suspend fun get(): AppConfigurationEntity?
}
