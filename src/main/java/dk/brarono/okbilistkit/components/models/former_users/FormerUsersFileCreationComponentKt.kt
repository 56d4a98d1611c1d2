/*
 * Holds the file name the marker-file component creates under filesDir.
 */
@file:JvmName("FormerUsersFileCreationComponentKt")

package dk.brarono.okbilistkit.components.models.former_users

const val INSTALLED_BEFORE_INFORMATION_PATH = "installedInformation"
