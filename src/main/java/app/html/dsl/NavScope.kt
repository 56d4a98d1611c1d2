package app.html.dsl

/**
 * A navigation block.
 */
class NavScope(tag: String = "nav") : Element(tag)
