package app.charging.schedule

/**
 * The settings (cog) module of a screen: its menu section, whose preferences each carry the
 * colour they are picked with.
 */
class OkCogModule(val menuSection: CogMenuSection)

/** A menu section: its preferences in display order. */
class CogMenuSection(val preferences: List<CogPreference>)

/** One preference; [secondaryColor] is its colour as a packed Compose colour value. */
class CogPreference(val secondaryColor: Long)
