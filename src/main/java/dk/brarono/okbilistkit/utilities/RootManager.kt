package dk.brarono.okbilistkit.utilities

import java.io.File

object RootManager {

    /** The directories an "su" binary is installed in on a rooted device. */
    private val SU_BINARY_DIRS = listOf(
        "/sbin",
        "/system/bin",
        "/system/xbin",
        "/system/sd/xbin",
        "/system/bin/failsafe",
        "/data/local/xbin",
        "/data/local/bin",
        "/data/local",
        "/su/bin",
    )

    /**
     * True as soon as an "su" file exists in any of SU_BINARY_DIRS. Only existence is checked.
     */
    fun hasRooted(): Boolean {
        return SU_BINARY_DIRS.any { binPath ->
            File("$binPath/su").exists()
        }
    }
}
