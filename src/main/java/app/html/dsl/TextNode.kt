/*
 * Writes its text as one line after the indent passed in.
 */
package app.html.dsl

class TextNode(private val text: String) : Renderable {
    override fun render(builder: StringBuilder, indent: String) {
        builder.append("$indent$text\n")
    }
}
