/*
 * A node that appends itself to a builder at a given indent.
 */
package app.html.dsl

interface Renderable {
    fun render(builder: StringBuilder, indent: String)
}
