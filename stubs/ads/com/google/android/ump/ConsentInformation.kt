// Stand-in for the Google User Messaging Platform (consent) SDK, which is not served here: every
// consent update succeeds at once and fetches nothing. Only the members the app calls.
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {
    enum class PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

    var privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.UNKNOWN
        private set

    /** No consent form is needed here: the update succeeds at once. */
    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        onSuccess: () -> Unit,
        onFailure: (FormError) -> Unit,
    ) {
        privacyOptionsRequirementStatus = PrivacyOptionsRequirementStatus.NOT_REQUIRED
        onSuccess()
    }
}
