/*
 * Maps a banner's image URL to a local file path, or to null.
 */
package com.torrofen.fuelcalculatormw.data.sync

interface DashboardBannerImageCacher {
    suspend fun cacheImage(bannerId: Long, imageUrl: String, previousLocalPath: String?): String?
}
