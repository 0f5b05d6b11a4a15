/*
 * The three update prompt levels that appUpdatePrompt returns and MainActivity turns into dialogs.
 */
package com.torrofen.fuelcalculatormw

enum class AppUpdatePrompt {
    None,
    Optional,
    Required
}
