/*
 * Exposes the debug ConfigVariables through a Hilt entry point, resolved lazily once from the
 * application context when entry is first read.
 */
package dk.brarono.okbilistdebug.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import dk.brarono.okbilistdebug.ConfigVariables

interface OkBilistDebugEntryPoint {
    fun configVariables(): ConfigVariables

    companion object {
        val entry: OkBilistDebugEntryPoint by lazy { EntryPointAccessors.fromApplication(AppContext.current(), OkBilistDebugEntryPoint::class.java) }
    }
}
