/*
 * Holds AdMob app and ad unit identifiers: sample test constants and a production banner unit
 * returned by a getter.
 */
package com.torrofen.fuelcalculatormw.ads

/**
 * AdMob identifiers. The TEST_ values are Google's sample IDs.
 */
object AdMobIds {
    const val TEST_APP_ID = "ca-app-pub-3940256099942544~3347511713"
    const val TEST_BANNER_UNIT_ID = "ca-app-pub-3940256099942544/6300978111"
    const val TEST_INTERSTITIAL_UNIT_ID = "ca-app-pub-3940256099942544/1033173712"
    const val TEST_REWARDED_UNIT_ID = "ca-app-pub-3940256099942544/5224354917"

    val PRODUCTION_BANNER_UNIT_ID: String
        get() = "ca-app-pub-0000000000000000/0000000000"
}
