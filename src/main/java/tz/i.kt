package tz

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Marks a class as serializable. [with] names the serializer that encodes it; the default,
 * KSerializer itself, means the class has no serializer of its own.
 */
@MustBeDocumented
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.TYPE)
annotation class i(val with: KClass<out KSerializer<*>> = KSerializer::class)
