package featurekit

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import java.util.concurrent.Executor

/**
 * Base of the feature builders: [build] makes the builder's feature from its current inputs,
 * and [invalidate], called when an input changed, builds it again on [executor] so that the
 * builder's holder takes the new value. A builder is a component, so it can subscribe to its
 * inputs off the caller's thread.
 */
abstract class AutomaticCameraLabel : Component() {

    protected val executor: Executor
        get() = ComponentKit.getMainExecutor()

    abstract fun build(): FeatureHolder<*>

    fun invalidate() {
        executor.execute { build() }
    }
}
