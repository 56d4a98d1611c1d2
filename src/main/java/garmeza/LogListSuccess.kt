/*
 * Holds a raw log list and its signature as bytes. Equality, hash and text are written to use
 * array contents, because a data class would otherwise compare the arrays by identity.
 */
package garmeza

data class LogListSuccess(
    val logList: ByteArray,
    val signature: ByteArray,
) : RawLogListResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != this@LogListSuccess.javaClass) return false

        other as LogListSuccess

        if (!logList.contentEquals(other.logList)) return false
        if (!signature.contentEquals(other.signature)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logList.contentHashCode()
        result = 31 * result + signature.contentHashCode()
        return result
    }

    /**
     * Prints every byte of both arrays, so the text grows with the size of the list.
     */
    override fun toString(): String =
        "Success(logList=${logList.contentToString()}, signature=${signature.contentToString()})"
}
