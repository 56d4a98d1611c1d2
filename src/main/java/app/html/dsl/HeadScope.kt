package app.html.dsl

/**
 * The document head.
 */
class HeadScope(tag: String = "head") : Element(tag)
