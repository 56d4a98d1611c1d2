package app.html.dsl

/**
 * A level-4 heading.
 */
class H4Scope(tag: String = "h4") : Element(tag)
