package app.html.dsl

/**
 * A level-3 heading.
 */
class H3Scope(tag: String = "h3") : Element(tag)
