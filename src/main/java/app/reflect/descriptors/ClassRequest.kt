/*
 * Data class, so requests with equal fields are equal and hash alike.
 */
package app.reflect.descriptors

import kotlin.reflect.jvm.internal.impl.name.ClassId

data class ClassRequest(
    val classId: ClassId,
    val typeParametersCount: List<Int>
)
