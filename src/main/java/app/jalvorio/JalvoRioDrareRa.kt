package app.jalvorio

/**
 * primary requires an ArrayList, while alternates accepts any List.
 */
data class JalvoRioDrareRa(
    val primary: ArrayList<JalvoRioRouteSuggestion>,
    val alternates: List<JalvoRioRouteSuggestion>
)
