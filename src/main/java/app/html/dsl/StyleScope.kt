package app.html.dsl

/**
 * A style sheet.
 */
class StyleScope(tag: String = "style") : Element(tag)
