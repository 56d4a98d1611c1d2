package lists

/** A list that loads its content again on request; the posted refresh (o's default kind) calls it. */
interface ListRefresher {
    fun refresh()
}
