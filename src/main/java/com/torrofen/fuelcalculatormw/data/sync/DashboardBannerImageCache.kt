/*
 * Downloads a banner image into a folder under the app's files directory and returns the file's
 * absolute path. It reuses a previously cached file when that file still exists and its URL
 * sidecar matches the requested URL. A new download goes into a .part file, which is then moved
 * over the final name, and the sidecar is written last. On an HTTP error, a missing body or any
 * exception, it returns the previous path if that file is still on disk, and otherwise null.
 */
package com.torrofen.fuelcalculatormw.data.sync

import android.content.Context
import android.util.Log
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class DashboardBannerImageCache(
    context: Context,
    private val client: OkHttpClient = OkHttpClient(),
) : DashboardBannerImageCacher {
    private val directory = File(context.applicationContext.filesDir, "dashboard_banners")

    override suspend fun cacheImage(bannerId: Long, imageUrl: String, previousLocalPath: String?): String? {
        return withContext(Dispatchers.IO) {
            val previousFile = previousLocalPath?.let(::File)
            // The network is skipped only when all three checks hold. A missing sidecar gives
            // null, which never equals the URL, so an image that was moved into place without its
            // sidecar is fetched again.
            if (
                previousLocalPath != null &&
                previousFile?.exists() == true &&
                imageUrl == remoteUrlFor(previousLocalPath)
            ) {
                return@withContext previousLocalPath
            }

            runCatching {
                directory.mkdirs()
                val request = Request.Builder().url(imageUrl).build()
                client.newCall(request).execute().use { response ->
                    if (!response.isSuccessful) {
                        Log.w(
                            TAG,
                            "Banner image download failed for $bannerId: HTTP ${response.code}",
                        )
                        // Each failure path keeps an older image only if its file still exists.
                        // For example, a 404 for a banner that was cached before returns the old
                        // path.
                        return@withContext if (previousFile?.exists() == true) previousLocalPath else null
                    }
                    val body = response.body ?: return@withContext if (previousFile?.exists() == true) {
                        previousLocalPath
                    } else {
                        null
                    }
                    // The file name depends only on the id, so a new URL for the same banner
                    // replaces the old image, but only once the new one is fully downloaded.
                    val output = File(directory, "banner_$bannerId${extensionFor(imageUrl)}")
                    // Copying into a separate .part file means an interrupted download never
                    // overwrites the existing image.
                    val partial = File(directory, "${output.name}.part")
                    partial.outputStream().use { file ->
                        body.byteStream().use { input -> input.copyTo(file) }
                    }
                    Files.move(partial.toPath(), output.toPath(), StandardCopyOption.REPLACE_EXISTING)
                    // The sidecar is written after the move, so it only ever describes a complete
                    // image.
                    writeRemoteUrlSidecar(output, imageUrl)
                    output.absolutePath
                }
            }.getOrElse { error ->
                Log.w(TAG, "Unable to cache banner image for $bannerId", error)
                if (previousFile?.exists() == true) previousLocalPath else null
            }
        }
    }

    private fun extensionFor(imageUrl: String): String {
        val path = imageUrl.substringBefore('?').lowercase(Locale.ROOT)
        return when {
            path.endsWith(".jpg") || path.endsWith(".jpeg") -> ".jpg"
            path.endsWith(".webp") -> ".webp"
            else -> ".png"
        }
    }

    // The source URL of a cached image is kept in a "<path>.url" file next to it.
    private fun remoteUrlFor(localPath: String): String? {
        val sidecar = File("$localPath.url")
        return sidecar.takeIf { it.exists() }?.readText()
    }

    private fun writeRemoteUrlSidecar(imageFile: File, imageUrl: String) {
        File("${imageFile.absolutePath}.url").writeText(imageUrl)
    }
}

private const val TAG = "BannerImageCache"
