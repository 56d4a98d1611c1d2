package entry

import app.di.AppDependencies
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * What CustomApplication.onCreate takes from the application component once it is made: the
 * coroutine contexts its start-up work runs on. The component (app.di2.AppComponent) implements it.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface ApplicationEntryPoint {
    fun startupDependency(): AppDependencies
}
