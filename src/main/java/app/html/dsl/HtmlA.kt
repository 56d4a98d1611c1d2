package app.html.dsl

/**
 * A link; its target goes in attributes["href"].
 */
class HtmlA(tag: String = "a") : Element(tag)
