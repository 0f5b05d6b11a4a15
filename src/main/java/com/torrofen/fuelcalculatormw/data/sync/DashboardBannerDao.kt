/*
 * Room access to the cached dashboard banners. replaceAll swaps the whole set by running clear and
 * then insertAll in one transaction, and observeAll streams the rows in display order.
 */
package com.torrofen.fuelcalculatormw.data.sync

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface DashboardBannerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(banners: List<DashboardBannerEntity>)

    /**
     * Replaces all banners atomically. An empty list still clears the
     * previous cache.
     */
    @Transaction
    suspend fun replaceAll(banners: List<DashboardBannerEntity>) {
        clear()
        insertAll(banners)
    }

    /**
     * Rows with equal sortOrder fall back to id, so the order stays stable.
     */
    @Query("SELECT * FROM dashboard_banners ORDER BY sortOrder ASC, id ASC")
    fun observeAll(): Flow<List<DashboardBannerEntity>>

    @Query("SELECT * FROM dashboard_banners")
    suspend fun getAll(): List<DashboardBannerEntity>

    @Query("DELETE FROM dashboard_banners")
    suspend fun clear()
}
