package app.html.dsl

/**
 * A list item.
 */
class HtmlLi(tag: String = "li") : Element(tag) {

    /**
     * Adds a new <a> after the children already here, fills it with init and returns it.
     */
    fun a(init: HtmlA.() -> Any?): HtmlA {
        val element = HtmlA()
        element.init()
        children.add(element)
        return element
    }
}
