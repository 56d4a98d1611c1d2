package dk.brarono.okbilistkit.utilities

import java.io.File

object RootManager {

    /**
     * True as soon as an "su" file exists in any of SU_BINARY_DIRS. Only existence is checked.
     */
    fun hasRooted(): Boolean {
        return SU_BINARY_DIRS.any { binPath ->
            File("$binPath/su").exists()
        }
    }
}
