/*
 * Base of an HTML builder. Each element keeps a tag, attributes and child nodes. render writes the
 * opening tag, then each child indented two more spaces, then the closing tag, each on its own
 * line. toString renders the whole subtree starting from no indent.
 */
package app.html.dsl

abstract class Element(val tag: String): Renderable {
    val cssClass: String = ""
    val children = ArrayList<Renderable>()
    val attributes: HashMap<String, String> = HashMap()

    final override fun render(builder: StringBuilder, indent: String) {
        val sb = StringBuilder()
        // HashMap iteration order is unspecified, so attributes need not appear in the order they
        // were put.
        for (kv in attributes){
            sb.append(" ${kv.key}=\"${kv.value}\"")
        }
        val attrs = sb.toString()
        val cs:String = if (cssClass.isNotEmpty()) { "class=\"$cssClass\""} else { "" }
        builder.append("$indent<$tag$attrs$cs"+">\n")
        for (child in children) {
            child.render(builder, "$indent  ")
        }
        builder.append("$indent</$tag>\n")
    }

    fun <T : Element> addElement(element: T, init: T.() -> Any?) {
        // init runs before the child is added, so children render in the order of the addElement
        // calls.
        element.init()
        children.add(element)
    }

    fun String.addText() {
        children.add(TextNode(this))
    }

    @JvmName("addTextChild")
    fun addText(text: String) {
        text.addText()
    }

    final override fun toString(): String {
        val builder = StringBuilder()
        render(builder, "")
        return builder.toString()
    }
}
