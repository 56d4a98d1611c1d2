package app.html.dsl

/**
 * A list.
 */
class ListScope(tag: String = "ul") : Element(tag) {

    /**
     * Adds a new <li> after the children already here, fills it with init and returns it.
     */
    fun li(init: HtmlLi.() -> Any?): HtmlLi {
        val element = HtmlLi()
        element.init()
        children.add(element)
        return element
    }
}
