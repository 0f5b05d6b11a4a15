/*
 * Holds one dashboard banner's display text, image sources, button action, sort position, optional
 * start and end date strings, and a numeric last-sync timestamp.
 */
package com.torrofen.fuelcalculatormw.domain.model

data class DashboardBanner(
    val id: Long,
    val imageUrl: String,
    val localImagePath: String?,
    val title: String,
    val subtitle: String?,
    val buttonText: String?,
    val buttonAction: DashboardBannerAction,
    val externalUrl: String?,
    val sortOrder: Int,
    val startDate: String?,
    val endDate: String?,
    val updatedAt: String?,
    val lastSyncedAt: Long,
)
