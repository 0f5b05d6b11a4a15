package com.torrofen.fuelcalculatormw.data.sync

import android.content.Context
import android.net.ConnectivityManager

/**
 * Online means the system reports an active network with known capabilities.
 */
class ConnectivityChecker(context: Context) : NetworkStatusProvider {
    private val connectivityManager = context.getSystemService(ConnectivityManager::class.java)

    override fun isOnline(): Boolean =
        connectivityManager?.let { it.getNetworkCapabilities(it.activeNetwork) } != null
}
