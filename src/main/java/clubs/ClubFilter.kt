package clubs

/** Narrows a club list to the clubs that match the lowercased search text. */
interface ClubFilter {
    fun filterClubs(search: String)
}
