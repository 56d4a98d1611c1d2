package collectionutils

/** A read-only list holding just this element (a dialog's single button, …). */
fun <T> T.toList(): List<T> = listOf(this)
