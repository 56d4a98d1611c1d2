package app.html.dsl

/**
 * The main block of the document.
 */
class HtmlMain(tag: String = "main") : Element(tag)
