package com.torrofen.fuelcalculatormw.ads

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

/** Walks the context wrappers up to the activity, or null when there is none. */
tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
