/*
 * Holds a fixed table of car routes between Malawi districts and answers lookups for a pair of
 * districts in either order. The public list is built once when the object is first used. A
 * private map is then built from it, keyed on the unordered pair of endpoints. routeBetween turns
 * its two arguments into the same kind of unordered key, so asking for A→B or B→A finds the same
 * entry. Nothing here changes after initialisation, so lookups only read the map.
 */
package com.torrofen.fuelcalculatormw.domain.calculation

import com.torrofen.fuelcalculatormw.domain.model.District
import com.torrofen.fuelcalculatormw.domain.model.DistrictRouteDistance

/**
 * Catalogue of car routes between Malawi districts.
 * Each district pair is listed once and can be looked up in either direction.
 */
object MalawiDistrictRoutes {

    /**
     * Entries are grouped by destination. The LILONGWE section pairs Lilongwe with every other
     * district in the table. After that, each section lists only origins that come alphabetically
     * after its destination, so each unordered pair is written once and the sections shrink down
     * to the lone ZOMBA–THYOLO entry. When adding a route, put it in the section of the earlier
     * name and check that the pair is not already listed under either name. The three numbers
     * after the districts pass straight to the DistrictRouteDistance constructor, and this object
     * never reads them.
     */
    val all: List<DistrictRouteDistance> = listOf(

        // ── to LILONGWE ──────────────────────────────────────────────────────
        DistrictRouteDistance(District.BALAKA,       District.LILONGWE,    29,  41,  204.0),
        DistrictRouteDistance(District.BLANTYRE,     District.LILONGWE,    44,  62,  312.0),
        DistrictRouteDistance(District.CHIKWAWA,     District.LILONGWE,    50,  72,  360.0),
        DistrictRouteDistance(District.CHITIPA,      District.LILONGWE,    97, 138,  690.0),
        DistrictRouteDistance(District.DEDZA,        District.LILONGWE,    12,  17,   84.0),
        DistrictRouteDistance(District.DOWA,         District.LILONGWE,     8,  11,   54.0),
        DistrictRouteDistance(District.KARONGA,      District.LILONGWE,    82, 118,  588.0),
        DistrictRouteDistance(District.KASUNGU,      District.LILONGWE,    18,  25,  126.0),
        DistrictRouteDistance(District.MACHINGA,     District.LILONGWE,    35,  50,  252.0),
        DistrictRouteDistance(District.MANGOCHI,     District.LILONGWE,    34,  49,  246.0),
        DistrictRouteDistance(District.MCHINJI,      District.LILONGWE,    15,  22,  108.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.LILONGWE,    29,  41,  204.0),
        DistrictRouteDistance(District.MULANJE,      District.LILONGWE,    53,  76,  378.0),
        DistrictRouteDistance(District.MWANZA,       District.LILONGWE,    42,  60,  300.0),
        DistrictRouteDistance(District.MZIMBA,       District.LILONGWE,    39,  55,  276.0),
        DistrictRouteDistance(District.MZUZU,        District.LILONGWE,    51,  73,  366.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.LILONGWE,    58,  83,  414.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.LILONGWE,    28,  40,  198.0),
        DistrictRouteDistance(District.NSANJE,       District.LILONGWE,    68,  97,  486.0),
        DistrictRouteDistance(District.NTCHEU,       District.LILONGWE,    22,  31,  156.0),
        DistrictRouteDistance(District.NTCHISI,      District.LILONGWE,    13,  18,   90.0),
        DistrictRouteDistance(District.RUMPHI,       District.LILONGWE,    61,  86,  432.0),
        DistrictRouteDistance(District.SALIMA,       District.LILONGWE,    14,  20,  102.0),
        DistrictRouteDistance(District.THYOLO,       District.LILONGWE,    50,  72,  360.0),
        DistrictRouteDistance(District.ZOMBA,        District.LILONGWE,    40,  58,  288.0),

        // ── to BALAKA ────────────────────────────────────────────────────────
        DistrictRouteDistance(District.BLANTYRE,     District.BALAKA,      18,  25,  126.0),
        DistrictRouteDistance(District.CHIKWAWA,     District.BALAKA,      24,  35,  174.0),
        DistrictRouteDistance(District.CHITIPA,      District.BALAKA,     124, 178,  888.0),
        DistrictRouteDistance(District.DEDZA,        District.BALAKA,      17,  24,  120.0),
        DistrictRouteDistance(District.DOWA,         District.BALAKA,      35,  50,  252.0),
        DistrictRouteDistance(District.KARONGA,      District.BALAKA,     110, 157,  786.0),
        DistrictRouteDistance(District.KASUNGU,      District.BALAKA,      46,  66,  330.0),
        DistrictRouteDistance(District.MACHINGA,     District.BALAKA,       7,  10,   48.0),
        DistrictRouteDistance(District.MANGOCHI,     District.BALAKA,      13,  19,   96.0),
        DistrictRouteDistance(District.MCHINJI,      District.BALAKA,      44,  62,  312.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.BALAKA,      23,  32,  162.0),
        DistrictRouteDistance(District.MULANJE,      District.BALAKA,      27,  38,  192.0),
        DistrictRouteDistance(District.MWANZA,       District.BALAKA,      16,  23,  114.0),
        DistrictRouteDistance(District.MZIMBA,       District.BALAKA,      66,  95,  474.0),
        DistrictRouteDistance(District.MZUZU,        District.BALAKA,      78, 113,  561.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.BALAKA,      66,  94,  468.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.BALAKA,      38,  54,  270.0),
        DistrictRouteDistance(District.NSANJE,       District.BALAKA,      43,  61,  306.0),
        DistrictRouteDistance(District.NTCHEU,       District.BALAKA,       6,   8,   42.0),
        DistrictRouteDistance(District.NTCHISI,      District.BALAKA,      41,  59,  294.0),
        DistrictRouteDistance(District.RUMPHI,       District.BALAKA,      88, 126,  630.0),
        DistrictRouteDistance(District.SALIMA,       District.BALAKA,      22,  31,  156.0),
        DistrictRouteDistance(District.THYOLO,       District.BALAKA,      24,  35,  174.0),
        DistrictRouteDistance(District.ZOMBA,        District.BALAKA,      12,  17,   84.0),

        // ── to BLANTYRE ──────────────────────────────────────────────────────
        DistrictRouteDistance(District.CHIKWAWA,     District.BLANTYRE,     8,  11,   54.0),
        DistrictRouteDistance(District.CHITIPA,      District.BLANTYRE,   140, 200, 1002.0),
        DistrictRouteDistance(District.DEDZA,        District.BLANTYRE,    32,  46,  228.0),
        DistrictRouteDistance(District.DOWA,         District.BLANTYRE,    51,  73,  366.0),
        DistrictRouteDistance(District.KARONGA,      District.BLANTYRE,   126, 180,  900.0),
        DistrictRouteDistance(District.KASUNGU,      District.BLANTYRE,    61,  88,  438.0),
        DistrictRouteDistance(District.MACHINGA,     District.BLANTYRE,    14,  20,  102.0),
        DistrictRouteDistance(District.MANGOCHI,     District.BLANTYRE,    27,  38,  192.0),
        DistrictRouteDistance(District.MCHINJI,      District.BLANTYRE,    59,  84,  420.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.BLANTYRE,    35,  50,  252.0),
        DistrictRouteDistance(District.MULANJE,      District.BLANTYRE,     9,  13,   66.0),
        DistrictRouteDistance(District.MWANZA,       District.BLANTYRE,    14,  20,  102.0),
        DistrictRouteDistance(District.MZIMBA,       District.BLANTYRE,    82, 118,  588.0),
        DistrictRouteDistance(District.MZUZU,        District.BLANTYRE,    95, 136,  678.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.BLANTYRE,    81, 115,  576.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.BLANTYRE,    53,  76,  378.0),
        DistrictRouteDistance(District.NSANJE,       District.BLANTYRE,    26,  37,  186.0),
        DistrictRouteDistance(District.NTCHEU,       District.BLANTYRE,    22,  31,  156.0),
        DistrictRouteDistance(District.NTCHISI,      District.BLANTYRE,    56,  80,  402.0),
        DistrictRouteDistance(District.RUMPHI,       District.BLANTYRE,   104, 149,  744.0),
        DistrictRouteDistance(District.SALIMA,       District.BLANTYRE,    38,  54,  270.0),
        DistrictRouteDistance(District.THYOLO,       District.BLANTYRE,     7,  10,   48.0),
        DistrictRouteDistance(District.ZOMBA,        District.BLANTYRE,     9,  13,   66.0),

        // ── to CHIKWAWA ──────────────────────────────────────────────────────
        DistrictRouteDistance(District.CHITIPA,      District.CHIKWAWA,   147, 210, 1050.0),
        DistrictRouteDistance(District.DEDZA,        District.CHIKWAWA,    39,  55,  276.0),
        DistrictRouteDistance(District.DOWA,         District.CHIKWAWA,    58,  83,  414.0),
        DistrictRouteDistance(District.KARONGA,      District.CHIKWAWA,   133, 190,  948.0),
        DistrictRouteDistance(District.KASUNGU,      District.CHIKWAWA,    69,  98,  492.0),
        DistrictRouteDistance(District.MACHINGA,     District.CHIKWAWA,    22,  31,  156.0),
        DistrictRouteDistance(District.MANGOCHI,     District.CHIKWAWA,    35,  50,  252.0),
        DistrictRouteDistance(District.MCHINJI,      District.CHIKWAWA,    66,  94,  468.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.CHIKWAWA,    43,  61,  306.0),
        DistrictRouteDistance(District.MULANJE,      District.CHIKWAWA,    17,  24,  120.0),
        DistrictRouteDistance(District.MWANZA,       District.CHIKWAWA,    21,  30,  150.0),
        DistrictRouteDistance(District.MZIMBA,       District.CHIKWAWA,    89, 127,  636.0),
        DistrictRouteDistance(District.MZUZU,        District.CHIKWAWA,   102, 145,  726.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.CHIKWAWA,    87, 125,  624.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.CHIKWAWA,    60,  85,  426.0),
        DistrictRouteDistance(District.NSANJE,       District.CHIKWAWA,    19,  28,  138.0),
        DistrictRouteDistance(District.NTCHEU,       District.CHIKWAWA,    29,  41,  204.0),
        DistrictRouteDistance(District.NTCHISI,      District.CHIKWAWA,    63,  90,  450.0),
        DistrictRouteDistance(District.RUMPHI,       District.CHIKWAWA,   110, 157,  786.0),
        DistrictRouteDistance(District.SALIMA,       District.CHIKWAWA,    45,  64,  318.0),
        DistrictRouteDistance(District.THYOLO,       District.CHIKWAWA,    14,  20,  102.0),
        DistrictRouteDistance(District.ZOMBA,        District.CHIKWAWA,    17,  24,  120.0),

        // ── to CHITIPA ───────────────────────────────────────────────────────
        DistrictRouteDistance(District.DEDZA,        District.CHITIPA,    108, 155,  774.0),
        DistrictRouteDistance(District.DOWA,         District.CHITIPA,     94, 134,  672.0),
        DistrictRouteDistance(District.KARONGA,      District.CHITIPA,     14,  20,  102.0),
        DistrictRouteDistance(District.KASUNGU,      District.CHITIPA,     79, 113,  564.0),
        DistrictRouteDistance(District.MACHINGA,     District.CHITIPA,    131, 187,  936.0),
        DistrictRouteDistance(District.MANGOCHI,     District.CHITIPA,    118, 169,  846.0),
        DistrictRouteDistance(District.MCHINJI,      District.CHITIPA,     98, 140,  702.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.CHITIPA,    113, 161,  804.0),
        DistrictRouteDistance(District.MULANJE,      District.CHITIPA,    150, 214, 1068.0),
        DistrictRouteDistance(District.MWANZA,       District.CHITIPA,    138, 197,  984.0),
        DistrictRouteDistance(District.MZIMBA,       District.CHITIPA,     60,  85,  426.0),
        DistrictRouteDistance(District.MZUZU,        District.CHITIPA,     46,  66,  330.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.CHITIPA,     52,  74,  372.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.CHITIPA,     79, 113,  564.0),
        DistrictRouteDistance(District.NSANJE,       District.CHITIPA,    165, 235, 1176.0),
        DistrictRouteDistance(District.NTCHEU,       District.CHITIPA,    118, 169,  846.0),
        DistrictRouteDistance(District.NTCHISI,      District.CHITIPA,     91, 130,  648.0),
        DistrictRouteDistance(District.RUMPHI,       District.CHITIPA,     39,  55,  276.0),
        DistrictRouteDistance(District.SALIMA,       District.CHITIPA,     94, 134,  672.0),
        DistrictRouteDistance(District.THYOLO,       District.CHITIPA,    146, 209, 1044.0),
        DistrictRouteDistance(District.ZOMBA,        District.CHITIPA,    136, 194,  972.0),

        // ── to DEDZA ─────────────────────────────────────────────────────────
        DistrictRouteDistance(District.DOWA,         District.DEDZA,       19,  28,  138.0),
        DistrictRouteDistance(District.KARONGA,      District.DEDZA,       94, 134,  672.0),
        DistrictRouteDistance(District.KASUNGU,      District.DEDZA,       29,  42,  210.0),
        DistrictRouteDistance(District.MACHINGA,     District.DEDZA,       24,  34,  168.0),
        DistrictRouteDistance(District.MANGOCHI,     District.DEDZA,       23,  32,  162.0),
        DistrictRouteDistance(District.MCHINJI,      District.DEDZA,       27,  38,  192.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.DEDZA,       17,  24,  120.0),
        DistrictRouteDistance(District.MULANJE,      District.DEDZA,       41,  59,  294.0),
        DistrictRouteDistance(District.MWANZA,       District.DEDZA,       30,  43,  216.0),
        DistrictRouteDistance(District.MZIMBA,       District.DEDZA,       50,  72,  360.0),
        DistrictRouteDistance(District.MZUZU,        District.DEDZA,       63,  90,  450.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.DEDZA,       69,  98,  492.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.DEDZA,       33,  47,  234.0),
        DistrictRouteDistance(District.NSANJE,       District.DEDZA,       57,  82,  408.0),
        DistrictRouteDistance(District.NTCHEU,       District.DEDZA,       11,  16,   78.0),
        DistrictRouteDistance(District.NTCHISI,      District.DEDZA,       24,  35,  174.0),
        DistrictRouteDistance(District.RUMPHI,       District.DEDZA,       72, 103,  516.0),
        DistrictRouteDistance(District.SALIMA,       District.DEDZA,       18,  25,  126.0),
        DistrictRouteDistance(District.THYOLO,       District.DEDZA,       39,  55,  276.0),
        DistrictRouteDistance(District.ZOMBA,        District.DEDZA,       29,  41,  204.0),

        // ── to DOWA ──────────────────────────────────────────────────────────
        DistrictRouteDistance(District.KARONGA,      District.DOWA,        80, 114,  570.0),
        DistrictRouteDistance(District.KASUNGU,      District.DOWA,        15,  22,  108.0),
        DistrictRouteDistance(District.MACHINGA,     District.DOWA,        43,  61,  306.0),
        DistrictRouteDistance(District.MANGOCHI,     District.DOWA,        34,  48,  240.0),
        DistrictRouteDistance(District.MCHINJI,      District.DOWA,        22,  31,  156.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.DOWA,        28,  40,  198.0),
        DistrictRouteDistance(District.MULANJE,      District.DOWA,        61,  86,  432.0),
        DistrictRouteDistance(District.MWANZA,       District.DOWA,        50,  71,  354.0),
        DistrictRouteDistance(District.MZIMBA,       District.DOWA,        36,  52,  258.0),
        DistrictRouteDistance(District.MZUZU,        District.DOWA,        49,  70,  348.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.DOWA,        55,  78,  390.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.DOWA,        20,  29,  144.0),
        DistrictRouteDistance(District.NSANJE,       District.DOWA,        76, 108,  540.0),
        DistrictRouteDistance(District.NTCHEU,       District.DOWA,        29,  42,  210.0),
        DistrictRouteDistance(District.NTCHISI,      District.DOWA,         8,  11,   54.0),
        DistrictRouteDistance(District.RUMPHI,       District.DOWA,        57,  82,  408.0),
        DistrictRouteDistance(District.SALIMA,       District.DOWA,         9,  13,   66.0),
        DistrictRouteDistance(District.THYOLO,       District.DOWA,        58,  83,  414.0),
        DistrictRouteDistance(District.ZOMBA,        District.DOWA,        48,  68,  342.0),

        // ── to KARONGA ───────────────────────────────────────────────────────
        DistrictRouteDistance(District.KASUNGU,      District.KARONGA,     65,  92,  462.0),
        DistrictRouteDistance(District.MACHINGA,     District.KARONGA,    118, 168,  840.0),
        DistrictRouteDistance(District.MANGOCHI,     District.KARONGA,    104, 149,  744.0),
        DistrictRouteDistance(District.MCHINJI,      District.KARONGA,     84, 120,  600.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.KARONGA,     98, 140,  702.0),
        DistrictRouteDistance(District.MULANJE,      District.KARONGA,    135, 193,  966.0),
        DistrictRouteDistance(District.MWANZA,       District.KARONGA,    116, 166,  828.0),
        DistrictRouteDistance(District.MZIMBA,       District.KARONGA,     45,  65,  324.0),
        DistrictRouteDistance(District.MZUZU,        District.KARONGA,     32,  46,  228.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.KARONGA,     39,  55,  276.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.KARONGA,     65,  92,  462.0),
        DistrictRouteDistance(District.NSANJE,       District.KARONGA,    142, 203, 1014.0),
        DistrictRouteDistance(District.NTCHEU,       District.KARONGA,    104, 149,  744.0),
        DistrictRouteDistance(District.NTCHISI,      District.KARONGA,     76, 109,  546.0),
        DistrictRouteDistance(District.RUMPHI,       District.KARONGA,     24,  35,  174.0),
        DistrictRouteDistance(District.SALIMA,       District.KARONGA,     80, 114,  570.0),
        DistrictRouteDistance(District.THYOLO,       District.KARONGA,    124, 178,  888.0),
        DistrictRouteDistance(District.ZOMBA,        District.KARONGA,    114, 163,  816.0),

        // ── to KASUNGU ───────────────────────────────────────────────────────
        DistrictRouteDistance(District.MACHINGA,     District.KASUNGU,     53,  76,  378.0),
        DistrictRouteDistance(District.MANGOCHI,     District.KASUNGU,     48,  68,  342.0),
        DistrictRouteDistance(District.MCHINJI,      District.KASUNGU,     19,  28,  138.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.KASUNGU,     43,  61,  306.0),
        DistrictRouteDistance(District.MULANJE,      District.KASUNGU,     71, 101,  504.0),
        DistrictRouteDistance(District.MWANZA,       District.KASUNGU,     60,  85,  426.0),
        DistrictRouteDistance(District.MZIMBA,       District.KASUNGU,     21,  30,  150.0),
        DistrictRouteDistance(District.MZUZU,        District.KASUNGU,     34,  48,  240.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.KASUNGU,     40,  58,  288.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.KASUNGU,     18,  25,  126.0),
        DistrictRouteDistance(District.NSANJE,       District.KASUNGU,     87, 124,  618.0),
        DistrictRouteDistance(District.NTCHEU,       District.KASUNGU,     39,  56,  282.0),
        DistrictRouteDistance(District.NTCHISI,      District.KASUNGU,     12,  17,   84.0),
        DistrictRouteDistance(District.RUMPHI,       District.KASUNGU,     43,  61,  306.0),
        DistrictRouteDistance(District.SALIMA,       District.KASUNGU,     24,  35,  174.0),
        DistrictRouteDistance(District.THYOLO,       District.KASUNGU,     68,  97,  486.0),
        DistrictRouteDistance(District.ZOMBA,        District.KASUNGU,     58,  83,  414.0),

        // ── to MACHINGA ──────────────────────────────────────────────────────
        DistrictRouteDistance(District.MANGOCHI,     District.MACHINGA,    13,  18,   90.0),
        DistrictRouteDistance(District.MCHINJI,      District.MACHINGA,    50,  72,  360.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.MACHINGA,    22,  31,  156.0),
        DistrictRouteDistance(District.MULANJE,      District.MACHINGA,    23,  32,  162.0),
        DistrictRouteDistance(District.MWANZA,       District.MACHINGA,    24,  34,  168.0),
        DistrictRouteDistance(District.MZIMBA,       District.MACHINGA,    74, 106,  528.0),
        DistrictRouteDistance(District.MZUZU,        District.MACHINGA,    86, 122,  612.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.MACHINGA,    72, 103,  516.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.MACHINGA,    45,  64,  318.0),
        DistrictRouteDistance(District.NSANJE,       District.MACHINGA,    39,  56,  282.0),
        DistrictRouteDistance(District.NTCHEU,       District.MACHINGA,    13,  18,   90.0),
        DistrictRouteDistance(District.NTCHISI,      District.MACHINGA,    48,  68,  342.0),
        DistrictRouteDistance(District.RUMPHI,       District.MACHINGA,   102, 145,  726.0),
        DistrictRouteDistance(District.SALIMA,       District.MACHINGA,    29,  42,  210.0),
        DistrictRouteDistance(District.THYOLO,       District.MACHINGA,    20,  29,  144.0),
        DistrictRouteDistance(District.ZOMBA,        District.MACHINGA,     5,   7,   36.0),

        // ── to MANGOCHI ──────────────────────────────────────────────────────
        DistrictRouteDistance(District.MCHINJI,      District.MANGOCHI,    57,  82,  408.0),
        DistrictRouteDistance(District.MONKEY_BAY,   District.MANGOCHI,     9,  13,   66.0),
        DistrictRouteDistance(District.MULANJE,      District.MANGOCHI,    35,  50,  252.0),
        DistrictRouteDistance(District.MWANZA,       District.MANGOCHI,    30,  43,  216.0),
        DistrictRouteDistance(District.MZIMBA,       District.MANGOCHI,    81, 115,  576.0),
        DistrictRouteDistance(District.MZUZU,        District.MANGOCHI,    72, 103,  516.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.MANGOCHI,    67,  96,  480.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.MANGOCHI,    39,  56,  282.0),
        DistrictRouteDistance(District.NSANJE,       District.MANGOCHI,    52,  74,  372.0),
        DistrictRouteDistance(District.NTCHEU,       District.MANGOCHI,    23,  32,  162.0),
        DistrictRouteDistance(District.NTCHISI,      District.MANGOCHI,    40,  58,  288.0),
        DistrictRouteDistance(District.RUMPHI,       District.MANGOCHI,    82, 116,  582.0),
        DistrictRouteDistance(District.SALIMA,       District.MANGOCHI,    24,  35,  174.0),
        DistrictRouteDistance(District.THYOLO,       District.MANGOCHI,    33,  47,  234.0),
        DistrictRouteDistance(District.ZOMBA,        District.MANGOCHI,    18,  25,  126.0),

        // ── to MCHINJI ───────────────────────────────────────────────────────
        DistrictRouteDistance(District.MONKEY_BAY,   District.MCHINJI,     44,  62,  312.0),
        DistrictRouteDistance(District.MULANJE,      District.MCHINJI,     68,  97,  486.0),
        DistrictRouteDistance(District.MWANZA,       District.MCHINJI,     57,  82,  408.0),
        DistrictRouteDistance(District.MZIMBA,       District.MCHINJI,     40,  58,  288.0),
        DistrictRouteDistance(District.MZUZU,        District.MCHINJI,     53,  76,  378.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.MCHINJI,     59,  84,  420.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.MCHINJI,     43,  61,  306.0),
        DistrictRouteDistance(District.NSANJE,       District.MCHINJI,     84, 120,  600.0),
        DistrictRouteDistance(District.NTCHEU,       District.MCHINJI,     38,  54,  270.0),
        DistrictRouteDistance(District.NTCHISI,      District.MCHINJI,     27,  38,  192.0),
        DistrictRouteDistance(District.RUMPHI,       District.MCHINJI,     61,  88,  438.0),
        DistrictRouteDistance(District.SALIMA,       District.MCHINJI,     29,  42,  210.0),
        DistrictRouteDistance(District.THYOLO,       District.MCHINJI,     66,  94,  468.0),
        DistrictRouteDistance(District.ZOMBA,        District.MCHINJI,     55,  79,  396.0),

        // ── to MONKEY_BAY ────────────────────────────────────────────────────
        DistrictRouteDistance(District.MULANJE,      District.MONKEY_BAY,  44,  62,  312.0),
        DistrictRouteDistance(District.MWANZA,       District.MONKEY_BAY,  39,  55,  276.0),
        DistrictRouteDistance(District.MZIMBA,       District.MONKEY_BAY,  64,  91,  456.0),
        DistrictRouteDistance(District.MZUZU,        District.MONKEY_BAY,  67,  96,  480.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.MONKEY_BAY,  61,  88,  438.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.MONKEY_BAY,  34,  48,  240.0),
        DistrictRouteDistance(District.NSANJE,       District.MONKEY_BAY,  61,  88,  438.0),
        DistrictRouteDistance(District.NTCHEU,       District.MONKEY_BAY,  22,  31,  156.0),
        DistrictRouteDistance(District.NTCHISI,      District.MONKEY_BAY,  35,  54,  260.0),
        DistrictRouteDistance(District.RUMPHI,       District.MONKEY_BAY,  76, 109,  546.0),
        DistrictRouteDistance(District.SALIMA,       District.MONKEY_BAY,  18,  26,  132.0),
        DistrictRouteDistance(District.THYOLO,       District.MONKEY_BAY,  41,  59,  294.0),
        DistrictRouteDistance(District.ZOMBA,        District.MONKEY_BAY,  27,  38,  192.0),

        // ── to MULANJE ───────────────────────────────────────────────────────
        DistrictRouteDistance(District.MWANZA,       District.MULANJE,     24,  34,  168.0),
        DistrictRouteDistance(District.MZIMBA,       District.MULANJE,     92, 131,  654.0),
        DistrictRouteDistance(District.MZUZU,        District.MULANJE,    104, 149,  744.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.MULANJE,     90, 128,  642.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.MULANJE,     62,  89,  444.0),
        DistrictRouteDistance(District.NSANJE,       District.MULANJE,     35,  50,  252.0),
        DistrictRouteDistance(District.NTCHEU,       District.MULANJE,     31,  44,  222.0),
        DistrictRouteDistance(District.NTCHISI,      District.MULANJE,     66,  94,  468.0),
        DistrictRouteDistance(District.RUMPHI,       District.MULANJE,    113, 162,  810.0),
        DistrictRouteDistance(District.SALIMA,       District.MULANJE,     47,  67,  336.0),
        DistrictRouteDistance(District.THYOLO,       District.MULANJE,      7,  10,   48.0),
        DistrictRouteDistance(District.ZOMBA,        District.MULANJE,     18,  25,  126.0),

        // ── to MWANZA ────────────────────────────────────────────────────────
        DistrictRouteDistance(District.MZIMBA,       District.MWANZA,      81, 115,  576.0),
        DistrictRouteDistance(District.MZUZU,        District.MWANZA,      93, 133,  666.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.MWANZA,      79, 113,  564.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.MWANZA,      51,  73,  366.0),
        DistrictRouteDistance(District.NSANJE,       District.MWANZA,      39,  56,  282.0),
        DistrictRouteDistance(District.NTCHEU,       District.MWANZA,      20,  29,  144.0),
        DistrictRouteDistance(District.NTCHISI,      District.MWANZA,      55,  78,  390.0),
        DistrictRouteDistance(District.RUMPHI,       District.MWANZA,     103, 146,  732.0),
        DistrictRouteDistance(District.SALIMA,       District.MWANZA,      36,  52,  258.0),
        DistrictRouteDistance(District.THYOLO,       District.MWANZA,      21,  30,  150.0),
        DistrictRouteDistance(District.ZOMBA,        District.MWANZA,      24,  34,  168.0),

        // ── to MZIMBA ────────────────────────────────────────────────────────
        DistrictRouteDistance(District.MZUZU,        District.MZIMBA,      17,  24,  120.0),
        DistrictRouteDistance(District.NKHATA_BAY,   District.MZIMBA,      22,  31,  156.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.MZIMBA,      50,  71,  354.0),
        DistrictRouteDistance(District.NSANJE,       District.MZIMBA,     107, 152,  762.0),
        DistrictRouteDistance(District.NTCHEU,       District.MZIMBA,      61,  86,  432.0),
        DistrictRouteDistance(District.NTCHISI,      District.MZIMBA,      75, 107,  534.0),
        DistrictRouteDistance(District.RUMPHI,       District.MZIMBA,      24,  34,  168.0),
        DistrictRouteDistance(District.SALIMA,       District.MZIMBA,      65,  92,  462.0),
        DistrictRouteDistance(District.THYOLO,       District.MZIMBA,      89, 127,  636.0),
        DistrictRouteDistance(District.ZOMBA,        District.MZIMBA,      79, 113,  564.0),

        // ── to MZUZU ─────────────────────────────────────────────────────────
        DistrictRouteDistance(District.NKHATA_BAY,   District.MZUZU,        7,  10,   48.0),
        DistrictRouteDistance(District.NKHOTAKOTA,   District.MZUZU,       33,  47,  234.0),
        DistrictRouteDistance(District.NSANJE,       District.MZUZU,      119, 170,  852.0),
        DistrictRouteDistance(District.NTCHEU,       District.MZUZU,       73, 104,  522.0),
        DistrictRouteDistance(District.NTCHISI,      District.MZUZU,       45,  65,  324.0),
        DistrictRouteDistance(District.RUMPHI,       District.MZUZU,        9,  13,   66.0),
        DistrictRouteDistance(District.SALIMA,       District.MZUZU,       49,  70,  348.0),
        DistrictRouteDistance(District.THYOLO,       District.MZUZU,      101, 144,  720.0),
        DistrictRouteDistance(District.ZOMBA,        District.MZUZU,       91, 130,  648.0),

        // ── to NKHATA_BAY ────────────────────────────────────────────────────
        DistrictRouteDistance(District.NKHOTAKOTA,   District.NKHATA_BAY,  28,  40,  198.0),
        DistrictRouteDistance(District.NSANJE,       District.NKHATA_BAY, 105, 150,  750.0),
        DistrictRouteDistance(District.NTCHEU,       District.NKHATA_BAY,  66,  94,  468.0),
        DistrictRouteDistance(District.NTCHISI,      District.NKHATA_BAY,  52,  74,  372.0),
        DistrictRouteDistance(District.RUMPHI,       District.NKHATA_BAY,  16,  23,  114.0),
        DistrictRouteDistance(District.SALIMA,       District.NKHATA_BAY,  44,  62,  312.0),
        DistrictRouteDistance(District.THYOLO,       District.NKHATA_BAY,  87, 125,  624.0),
        DistrictRouteDistance(District.ZOMBA,        District.NKHATA_BAY,  77, 110,  552.0),

        // ── to NKHOTAKOTA ────────────────────────────────────────────────────
        DistrictRouteDistance(District.NSANJE,       District.NKHOTAKOTA,  77, 110,  552.0),
        DistrictRouteDistance(District.NTCHEU,       District.NKHOTAKOTA,  38,  54,  270.0),
        DistrictRouteDistance(District.NTCHISI,      District.NKHOTAKOTA,  13,  18,   90.0),
        DistrictRouteDistance(District.RUMPHI,       District.NKHOTAKOTA,  43,  61,  306.0),
        DistrictRouteDistance(District.SALIMA,       District.NKHOTAKOTA,  16,  23,  114.0),
        DistrictRouteDistance(District.THYOLO,       District.NKHOTAKOTA,  60,  85,  426.0),
        DistrictRouteDistance(District.ZOMBA,        District.NKHOTAKOTA,  50,  71,  354.0),

        // ── to NSANJE ────────────────────────────────────────────────────────
        DistrictRouteDistance(District.NTCHEU,       District.NSANJE,      46,  66,  330.0),
        DistrictRouteDistance(District.NTCHISI,      District.NSANJE,      81, 115,  576.0),
        DistrictRouteDistance(District.RUMPHI,       District.NSANJE,     129, 184,  918.0),
        DistrictRouteDistance(District.SALIMA,       District.NSANJE,      62,  89,  444.0),
        DistrictRouteDistance(District.THYOLO,       District.NSANJE,      20,  29,  144.0),
        DistrictRouteDistance(District.ZOMBA,        District.NSANJE,      34,  49,  246.0),

        // ── to NTCHEU ────────────────────────────────────────────────────────
        DistrictRouteDistance(District.NTCHISI,      District.NTCHEU,      34,  49,  246.0),
        DistrictRouteDistance(District.RUMPHI,       District.NTCHEU,      82, 118,  588.0),
        DistrictRouteDistance(District.SALIMA,       District.NTCHEU,      23,  32,  162.0),
        DistrictRouteDistance(District.THYOLO,       District.NTCHEU,      28,  40,  198.0),
        DistrictRouteDistance(District.ZOMBA,        District.NTCHEU,      18,  25,  126.0),

        // ── to NTCHISI ───────────────────────────────────────────────────────
        DistrictRouteDistance(District.RUMPHI,       District.NTCHISI,     55,  78,  390.0),
        DistrictRouteDistance(District.SALIMA,       District.NTCHISI,     17,  24,  120.0),
        DistrictRouteDistance(District.THYOLO,       District.NTCHISI,     63,  90,  450.0),
        DistrictRouteDistance(District.ZOMBA,        District.NTCHISI,     53,  76,  378.0),

        // ── to RUMPHI ────────────────────────────────────────────────────────
        DistrictRouteDistance(District.SALIMA,       District.RUMPHI,      58,  83,  414.0),
        DistrictRouteDistance(District.THYOLO,       District.RUMPHI,     110, 157,  786.0),
        DistrictRouteDistance(District.ZOMBA,        District.RUMPHI,     100, 143,  714.0),

        // ── to SALIMA ────────────────────────────────────────────────────────
        DistrictRouteDistance(District.THYOLO,       District.SALIMA,      45,  64,  318.0),
        DistrictRouteDistance(District.ZOMBA,        District.SALIMA,      34,  49,  246.0),

        // ── to THYOLO ────────────────────────────────────────────────────────
        DistrictRouteDistance(District.ZOMBA,        District.THYOLO,      15,  22,  108.0),
    )

    /**
     * The key is a Set, so setOf(BLANTYRE, ZOMBA) and setOf(ZOMBA, BLANTYRE) are equal and hash
     * the same, which makes one entry serve both directions. If the same pair appeared twice in
     * all, in either order, associateBy would keep the later entry and silently drop the earlier
     * one. Kotlin runs property initialisers in declaration order, so this declaration must stay
     * below all, which it reads while being built.
     */
    private val lookup: Map<Set<District>, DistrictRouteDistance> =
        all.associateBy { setOf(it.origin, it.destination) }

    /** Returns the [DistrictRouteDistance] for a bidirectional pair, or null if not found. */
    fun routeBetween(origin: District, destination: District): DistrictRouteDistance? {
        // With equal districts, setOf(origin, destination) would hold a single element. Every key
        // built from all has two districts, so such a lookup could only miss. Returning early
        // gives the same null directly. Callers should read null as either "same district" or "no
        // route listed".
        if (origin == destination) return null
        // The order of the arguments does not matter. For example, routeBetween(THYOLO, ZOMBA) and
        // routeBetween(ZOMBA, THYOLO) both build the set {THYOLO, ZOMBA} and return the single
        // ZOMBA→THYOLO entry. The returned object keeps the origin and destination as they were
        // written in the table, not as the caller passed them, so a caller that cares about
        // direction must compare them itself. A District value that appears in no entry gives null
        // here.
        return lookup[setOf(origin, destination)]
    }
}
