package app.html.dsl

/**
 * A data cell of a table row.
 */
class HtmlTableCell(tag: String = "td") : Element(tag)
