package app.common

/**
 * Identifies one observer of a component: the component keeps its promise under this key until
 * the observer stops observing with the same key. Keys compare by identity.
 */
open class ObserverKey @JvmOverloads constructor(val name: String? = null) {
    override fun toString(): String = name ?: super.toString()
}
