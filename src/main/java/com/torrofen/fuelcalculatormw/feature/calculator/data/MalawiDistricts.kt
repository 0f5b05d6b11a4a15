/*
 * Holds the fixed list of district names the calculator offers, built from District constants by
 * taking each one's displayName.
 */
package com.torrofen.fuelcalculatormw.feature.calculator.data

import com.torrofen.fuelcalculatormw.domain.model.District

/**
 * As an object, the list is built once on first access and shared by every caller, and its order
 * is exactly that of the listOf entries.
 */
object MalawiDistricts {
    // Display names of the Malawi districts offered in the calculator, in listing order.
    val all: List<String> = listOf(
        District.CHITIPA, District.KARONGA, District.RUMPHI, District.MZIMBA,
        District.MZUZU, District.NKHATA_BAY, District.KASUNGU, District.NKHOTAKOTA,
        District.NTCHISI, District.DOWA, District.SALIMA, District.LILONGWE,
        District.MCHINJI, District.DEDZA, District.NTCHEU, District.MANGOCHI,
        District.MONKEY_BAY, District.MACHINGA, District.BALAKA, District.ZOMBA,
        District.BLANTYRE, District.MWANZA, District.THYOLO, District.MULANJE,
        District.CHIKWAWA, District.NSANJE,
    ).map { it.displayName }
}
