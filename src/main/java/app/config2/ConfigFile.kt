/*
 * Holds the File used as the config file and adds no behaviour of its own.
 */
package app.config2

import java.io.File

class ConfigFile(val file: File) {
    companion object {
    }
}
