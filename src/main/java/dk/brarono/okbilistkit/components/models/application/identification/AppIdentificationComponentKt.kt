/*
 * Declares the shared mutex that serializes app id lookup and creation.
 */
@file:JvmName("AppIdentificationComponentKt")

package dk.brarono.okbilistkit.components.models.application.identification

import kotlinx.coroutines.sync.Mutex

internal val appIdLock = Mutex()
