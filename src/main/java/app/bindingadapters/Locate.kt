package app.bindingadapters

import dagger.hilt.EntryPoints

/**
 * The entry point on the Hilt component of the given holder: the application, an activity, a
 * fragment, or a component itself.
 */
internal fun <T> locate(holder: Any, entryPoint: Class<T>): T = EntryPoints.get(holder, entryPoint)
