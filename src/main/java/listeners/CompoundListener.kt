package listeners

import android.content.Context
import app.di2.AppComponent

/**
 * The application's component supplier under its shrunk name: it is made for the Application
 * ([source]) and hands Hilt's component manager the application component built from it.
 * [kind] tells the merged class's users apart.
 */
class CompoundListener(@JvmField val source: Any, @JvmField val kind: Int) {

    /** Builds the application's AppComponent from [source], the Application it was made for. */
    fun createComponent(): AppComponent = AppComponent(source as Context)
}
