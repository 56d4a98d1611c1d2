package app.html.dsl

/**
 * A span; the report uses empty ones as targets for in-page links.
 */
class HtmlSpan(tag: String = "span") : Element(tag)
