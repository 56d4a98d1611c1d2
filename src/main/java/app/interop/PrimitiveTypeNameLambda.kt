/*
 * Produces on each invoke a fully qualified name inside the built-ins package for the held
 * primitive type: kind 0 gives its array type name, and any other kind gives the type name itself.
 */
package app.interop

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames

public class PrimitiveTypeNameLambda(
    private val primitiveType: PrimitiveType,
    private val kind: Int
): kotlin.jvm.internal.Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(primitiveType.arrayTypeName)
        else -> StandardNames.BUILT_INS_PACKAGE_FQ_NAME.child(primitiveType.typeName)
    }
}
