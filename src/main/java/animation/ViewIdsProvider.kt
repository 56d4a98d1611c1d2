/*
 * Declares one read-only property through which an implementer supplies an array of view ids.
 */
package animation

interface ViewIdsProvider {
    val viewIds: IntArray
}
