package app.jalvorio

/**
 * primary requires an ArrayList; alternates is mutable too, as the picker drops an alternate once
 * a route through its point of interest becomes a primary suggestion.
 */
data class JalvoRioDrareRa(
    val primary: ArrayList<JalvoRioRouteSuggestion>,
    val alternates: MutableList<JalvoRioRouteSuggestion>
)
