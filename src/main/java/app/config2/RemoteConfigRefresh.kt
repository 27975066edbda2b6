/*
 * Fetches the remote config, stores its raw JSON in the config file and parses it. A checksum of
 * the resources fingerprint plus a fixed suffix is compared with the stored one. When they differ,
 * the bundled resources.zip asset is unpacked into per-category folders and fonts are reloaded,
 * and only then is the new checksum saved. The config state is replaced only when the config
 * fingerprint changed.
 */
package app.config2

import android.util.Log
import app.client.Checksums
import app.observe.setOrPost
import com.renmetix.androidcore.engine.rethrow
import app.typeface.ZipEntries
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

class RemoteConfigRefresh(private val client: RemoteConfigClient) {
    suspend fun refresh(): AppConfig {
        val rawConfigJson = rethrow { client.service.fetchConfig() }
        // Written before parsing, so a response that then fails to parse has already replaced the
        // saved file.
        client.configFile.file.writeText(rawConfigJson)
        val rawJson = client.rawJsonAdapter.fromJson(rawConfigJson)!!
        // Either !! aborts the refresh with an exception when the adapter or parser yields null.
        val remoteConfig = client.parseConfig(rawJson)!!

        val checksum = Checksums.hash("${remoteConfig.resourcesFingerprint}2.1.1")

        // Only compares with the stored checksum, since saving waits until unpacking succeeds.
        fun updatePreferencesIfChanged(): Boolean {
            with(client.preferences) {
                val changed = preferences.resourcesChecksum != checksum
                return changed
            }
        }

        fun updateResources() {
            with(client.storage){
                val fileRegex = "([a-zA-Z]+)/([\\w-_@\\s*]+\\.\\w+)".toRegex()
                ZipInputStream(assets.open("resources.zip")).use { zipStream ->
                    // Only the highest-density variant of each image is kept
                    val imageBestQuality = mutableMapOf<String, Int>()

                    fun determineImageQuality(fileName: String): Int {
                        return when {
                            fileName.contains("@3x") -> 3
                            fileName.contains("@2x") -> 2
                            else -> 1
                        }
                    }

                    for (entry in ZipEntries(zipStream)) {
                        val filePath = entry.name
                        val match = fileRegex.find(filePath) ?: continue
                        val category = match.groupValues[1]
                        val fileName = match.groupValues[2]
                        val targetDirectory = File(fontFiles, category)
                        targetDirectory.mkdirs()

                        if (category == "images") {
                            val imageQuality = determineImageQuality(fileName)
                            val normalizedFileName = fileName.replace("@\\dx".toRegex(), "")
                            val current = imageBestQuality[normalizedFileName] ?: 0
                            if (imageQuality > current) {
                                val file = File(targetDirectory, normalizedFileName)
                                // copyTo reads only the current entry, because the zip stream
                                // reports end of data at each entry boundary.
                                FileOutputStream(file).use { out -> zipStream.copyTo(out) }
                                imageBestQuality[normalizedFileName] = imageQuality
                            }
                        } else {
                            val file = File(targetDirectory, fileName)
                            FileOutputStream(file).use { out -> zipStream.copyTo(out) }
                        }
                    }
                }

                cache.loadFonts()
            }
        }

        // If unpacking throws, the checksum stays unsaved and the next refresh unpacks again.
        if (updatePreferencesIfChanged()) {
            Log.i("RemoteConfigClient", "Resources checksum changed, unzipping resources...")
            updateResources()
            with(client.preferences) {
                savePreferences(preferences.copy(resourcesChecksum = checksum))
            }
        }

        val oldConfig = client.configState.value
        // A null old config counts as changed.
        if(oldConfig?.fingerprint != remoteConfig.fingerprint) {
            // set on the main thread before the refresh goes on: the rest of the refresh reads it back
            withContext(Dispatchers.Main) { client.configState.value = remoteConfig }
        }

        return remoteConfig
    }
}
