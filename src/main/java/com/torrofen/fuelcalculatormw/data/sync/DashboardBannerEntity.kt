/*
 * One stored dashboard banner: the remote fields, plus a localImagePath filled from the image
 * cache and a lastSyncedAt stamp taken from the sync run.
 */
package com.torrofen.fuelcalculatormw.data.sync

data class DashboardBannerEntity(
    val id: Long,
    val imageUrl: String,
    val localImagePath: String?,
    val title: String,
    val subtitle: String?,
    val buttonText: String?,
    val buttonAction: String,
    val externalUrl: String?,
    val sortOrder: Int,
    val startDate: String?,
    val endDate: String?,
    val updatedAt: String?,
    val lastSyncedAt: Long,
)
