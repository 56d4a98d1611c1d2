/*
 * A singleton function reference that returns a ClassId's outer class id, which may be null. Its
 * name, owner and signature describe the referenced getter to Kotlin reflection.
 */
package app.reflect.descriptors

import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.name.ClassId

object OuterClassIdFunction : FunctionReference(1), (ClassId) -> Any? {
    override val name: String
        get() = "getOuterClassId"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ClassId::class.java)
    }

    override fun getSignature(): String {
        // A JVM-style descriptor: no arguments, returning a ClassId.
        return "getOuterClassId()Lorg/jetbrains/kotlin/name/ClassId;"
    }

    override fun invoke(classId: ClassId): ClassId? {
        return classId.outerClassId
    }
}
