package app.html.dsl

/**
 * A paragraph.
 */
class HtmlP(tag: String = "p") : Element(tag)
