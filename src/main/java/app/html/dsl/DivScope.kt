package app.html.dsl

/**
 * A block that holds the report chapters and their parts.
 */
class DivScope(tag: String = "div") : Element(tag) {

    /**
     * Adds a new <div> after the children already here, fills it with init and returns it.
     */
    fun div(init: DivScope.() -> Any?): DivScope {
        val element = DivScope()
        element.init()
        children.add(element)
        return element
    }

    /**
     * Adds a new <span> after the children already here, fills it with init and returns it.
     */
    fun span(init: HtmlSpan.() -> Any?): HtmlSpan {
        val element = HtmlSpan()
        element.init()
        children.add(element)
        return element
    }

    /**
     * Adds a new <h3> after the children already here, fills it with init and returns it.
     */
    fun h3(init: H3Scope.() -> Any?): H3Scope {
        val element = H3Scope()
        element.init()
        children.add(element)
        return element
    }

    /**
     * Adds a new <table> after the children already here, fills it with init and returns it.
     */
    fun table(init: HtmlTable.() -> Any?): HtmlTable {
        val element = HtmlTable()
        element.init()
        children.add(element)
        return element
    }

    /**
     * Adds a new <p> after the children already here, fills it with init and returns it.
     */
    fun p(init: HtmlP.() -> Any?): HtmlP {
        val element = HtmlP()
        element.init()
        children.add(element)
        return element
    }
}
