/*
 * Declares a marker annotation with no members, kept at runtime for reflection.
 */
package dk.brarono.cachekit.di

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class AppPrefDataStore
