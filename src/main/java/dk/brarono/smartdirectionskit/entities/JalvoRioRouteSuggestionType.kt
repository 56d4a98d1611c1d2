package dk.brarono.smartdirectionskit.entities

/**
 * Whether a route suggestion is one of the primary suggestions or an alternate (secondary) one.
 */
enum class JalvoRioRouteSuggestionType {
    primary,
    secondary
}
