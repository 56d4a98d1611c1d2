package app.html.dsl

/**
 * A level-1 heading.
 */
class H1Scope(tag: String = "h1") : Element(tag)
