package zz

/**
 * The decoder's element marker: [b] records whether the last required element found missing has
 * a nullable descriptor, so that element can be read as null.
 */
class i {
    var b: Boolean = false
}
