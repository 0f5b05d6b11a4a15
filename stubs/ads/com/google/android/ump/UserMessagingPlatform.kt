// Stand-in for the Google User Messaging Platform (consent) SDK, which is not served here: every
// consent update succeeds at once and fetches nothing. Only the members the app calls.
package com.google.android.ump

import android.content.Context

object UserMessagingPlatform {
    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation
}
