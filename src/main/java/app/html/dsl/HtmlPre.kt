package app.html.dsl

/**
 * Preformatted text.
 */
class HtmlPre(tag: String = "pre") : Element(tag)
