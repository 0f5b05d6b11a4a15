/*
 * Enumerates place names, each paired with a readable display name, and offers a lookup from that
 * name back to its constant.
 */
package com.torrofen.fuelcalculatormw.domain.model

enum class District(val displayName: String) {
    LILONGWE("Lilongwe"),
    BALAKA("Balaka"),
    BLANTYRE("Blantyre"),
    CHIKWAWA("Chikwawa"),
    CHITIPA("Chitipa"),
    DEDZA("Dedza"),
    DOWA("Dowa"),
    KARONGA("Karonga"),
    KASUNGU("Kasungu"),
    MACHINGA("Machinga"),
    MANGOCHI("Mangochi"),
    MCHINJI("Mchinji"),
    MONKEY_BAY("Monkey Bay"),
    MULANJE("Mulanje"),
    MWANZA("Mwanza"),
    MZIMBA("Mzimba"),
    MZUZU("Mzuzu"),
    NKHATA_BAY("Nkhata Bay"),
    NKHOTAKOTA("Nkhotakota"),
    NSANJE("Nsanje"),
    NTCHEU("Ntcheu"),
    NTCHISI("Ntchisi"),
    RUMPHI("Rumphi"),
    SALIMA("Salima"),
    THYOLO("Thyolo"),
    ZOMBA("Zomba");

    companion object {
        /**
         * Scans entries in declaration order and returns the first exact, case-sensitive match, or
         * null; "Monkey Bay" gives MONKEY_BAY, while "monkey bay" or "MONKEY_BAY" give null.
         */
        fun fromDisplayName(name: String): District? {
            return entries.firstOrNull { it.displayName == name }
        }
    }
}
