package html

import app.html.dsl.Element

/**
 * The body of an HTML document.
 */
class BodyScope(tag: String = "body") : Element(tag)
