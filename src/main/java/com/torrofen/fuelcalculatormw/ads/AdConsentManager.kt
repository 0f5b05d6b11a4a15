/*
 * Fetches the user's consent status through Google's User Messaging Platform for a given activity.
 * Each call builds request parameters, gets the app's ConsentInformation instance and asks it to
 * refresh. The outcome arrives later through the success or the FormError callback.
 */
package com.torrofen.fuelcalculatormw.ads

import android.app.Activity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

/**
 * Requests UMP consent information updates.
 */
class AdConsentManager {

    /**
     * Requests a consent information update for the given activity. Success and failure are
     * both ignored.
     */
    fun requestConsentUpdate(activity: Activity) {
        // No debug settings or under-age flag are set, so the request uses the builder's defaults.
        val params = ConsentRequestParameters.Builder()
            .build()
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                if (consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
                ) {
                }
            },
            { _: FormError -> },
        )
    }

    companion object {
        private const val TAG = "AdConsentManager"
    }
}
