package app.html.dsl

/**
 * A side block.
 */
class AsideScope(tag: String = "aside") : Element(tag)
