/*
 * Exposes the demo flag three ways: a promise, a Flow of changes and a synchronous property.
 */
package dk.brarono.okbilistkit.components.models.application.demo

import dk.brarono.componentkit3.Promise
import kotlinx.coroutines.flow.Flow

interface AppDemoEnabledInterface {
    fun isDemoModeEnabled(): Promise<Boolean, Throwable, Any?>
    fun isDemoModeEnabledFlow(): Flow<Boolean>
    val isDemoMode: Boolean
}
