package j9

/**
 * Where a Tink primitive registry keeps a primitive constructor: the key class it builds from and
 * the primitive class it builds. The app's own class, placed in this package by the shrinker.
 */
data class q(val keyClass: Class<*>, val primitiveClass: Class<*>) {
    override fun toString(): String = keyClass.name + " with primitive type " + primitiveClass.name
}
