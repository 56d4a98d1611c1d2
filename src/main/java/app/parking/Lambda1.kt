package app.parking

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Result

/**
 * A block that a parking [component] runs through its promiseAsync: the subclass answers with the
 * component's success or error.
 */
abstract class Lambda1<T, C : Component>(@JvmField val component: C) : suspend () -> Result<T, Throwable>
