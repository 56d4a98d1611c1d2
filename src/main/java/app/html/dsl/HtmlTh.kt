package app.html.dsl

/**
 * A header cell of a table row.
 */
class HtmlTh(tag: String = "th") : Element(tag)
