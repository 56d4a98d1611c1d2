package html

import app.html.dsl.Element

/**
 * The root of an HTML document; its head and body are added with [addElement].
 */
class HtmlElement(tag: String = "html") : Element(tag)
