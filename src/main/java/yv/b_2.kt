package yv

/** A store of named flags: [c] records [value] under [key]. */
class b_2 {
    private val flags = HashMap<String, Boolean>()

    fun c(key: String, value: Boolean) {
        flags[key] = value
    }
}
