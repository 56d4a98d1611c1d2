package dk.brarono.configvars

import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

/**
 * Collected once at construction; only properties typed exactly ConfigVar count, and null ones are
 * dropped.
 */
class ConfigValue<Value : Any> constructor(val name: String, val value: Value) {
    // Every ConfigVar property declared on the value object, found by reflection
    val nestedConfigVars: List<ConfigVar<*>> = value::class.memberProperties
        .filter { it.returnType.classifier == ConfigVar::class }
        .mapNotNull { (it as KProperty1<Any, *>).get(value) as ConfigVar<*>? }
}
