/*
 * Marker annotation with no explicit retention, which Kotlin keeps at runtime.
 */
package dk.brarono.cachekit

annotation class EncryptedSharedPreferences
