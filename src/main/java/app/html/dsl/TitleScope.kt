package app.html.dsl

/**
 * The document title.
 */
class TitleScope(tag: String = "title") : Element(tag)
