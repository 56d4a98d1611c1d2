/*
 * Keeps one shared untagged component instance next to a process-wide untyped map.
 */
package app.common

import dk.brarono.componentkit3.Component
import java.util.HashMap

class DefaultComponent(tag: String? = null) : Component(tag) {
    companion object {
        val instance = DefaultComponent()
        val registry = HashMap<Any?, Any?>()
    }
}
