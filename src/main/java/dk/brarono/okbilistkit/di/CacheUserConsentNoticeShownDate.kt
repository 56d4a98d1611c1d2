/*
 * Dagger qualifier annotation, kept in class files, for telling same-typed bindings apart.
 */
package dk.brarono.okbilistkit.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class CacheUserConsentNoticeShownDate
