package com.torrofen.fuelcalculatormw.sync

import java.io.Closeable
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files

/**
 * Runs stubs/server/FuelServer.java on a free port over a temp copy of stubs/server/data and points
 * the app at it (system property fuelcalculator.apiBaseUrls). Create it before the app container's
 * sync manager or usage reporter is first used, and close it after:
 * `StubServer().use { server -> … }`.
 */
class StubServer : Closeable {
    val dataDir: File = Files.createTempDirectory("fuel-server").toFile()
        .also { File("stubs/server/data").copyRecursively(it, overwrite = true) }
    val baseUrl = "http://127.0.0.1:${freePort()}/"
    private val process = ProcessBuilder(
        System.getProperty("java.home") + "/bin/java", "stubs/server/FuelServer.java",
        baseUrl.substringAfterLast(':').trimEnd('/'), dataDir.path,
    ).redirectErrorStream(true).redirectOutput(File(dataDir, "server.log")).start()

    init {
        val deadline = System.currentTimeMillis() + 60_000
        while (runCatching { get("api/app-config") }.isFailure) {
            check(process.isAlive && System.currentTimeMillis() < deadline) {
                "FuelServer did not start: " + File(dataDir, "server.log").readText()
            }
            Thread.sleep(100)
        }
        System.setProperty("fuelcalculator.apiBaseUrls", baseUrl)
    }

    /** What the server answers at [path], e.g. get("api/usage-events"). */
    fun get(path: String): String = URL(baseUrl + path).readText()

    /** Edits a data file in place, e.g. edit("prices.json") { it.replace("2530.0", "2600.0") }. */
    fun edit(file: String, change: (String) -> String) =
        File(dataDir, file).run { writeText(change(readText())) }

    override fun close() {
        process.destroy()
        process.waitFor()
        dataDir.deleteRecursively()
    }

    companion object {
        fun freePort(): Int = ServerSocket(0).use { it.localPort }
    }
}
