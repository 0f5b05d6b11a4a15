/*
 * Builds the app-wide dependency container when the process starts. Outside Robolectric, it then
 * reports an app_opened event and runs a sync on a background IO scope. Activities read
 * repositories from appContainer, which is lateinit and only set in onCreate.
 */
package com.torrofen.fuelcalculatormw

import android.app.Application
import android.os.Build
import com.torrofen.fuelcalculatormw.core.common.AppContainer
import com.torrofen.fuelcalculatormw.core.common.DefaultAppContainer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class FuelCalculatorApplication : Application() {
    lateinit var appContainer: AppContainer
        private set

    /**
     * SupervisorJob keeps one failing child from cancelling the whole scope.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        super.onCreate()
        appContainer = DefaultAppContainer(this)

        // Skip reporting and sync when running under Robolectric.
        if (Build.FINGERPRINT != "robolectric") {
            applicationScope.launch {
                appContainer.usageEventReporter.report("app_opened")
                // Runs after report returns, in the same coroutine.
                appContainer.syncManager.syncNow()
            }
        }
    }
}
