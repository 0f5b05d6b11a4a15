// Stand-in for the Google User Messaging Platform (consent) SDK, which is not served here: every
// consent update succeeds at once and fetches nothing. Only the members the app calls.
package com.google.android.ump

class FormError
