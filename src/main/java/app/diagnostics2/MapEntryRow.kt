/*
 * Each instance holds one string key/value entry and writes it into whatever DSL element it is
 * invoked with, according to kind. Row kinds create a header cell for the key and a data cell for
 * the value, each through a new MapEntryRow that shares the same entry. Cell kinds write the text
 * directly.
 */
package app.diagnostics2

import app.html.dsl.H4Scope
import app.html.dsl.HtmlP
import app.html.dsl.HtmlTableCell
import app.html.dsl.HtmlTh
import app.html.dsl.HtmlTr

// HTML builder for one key/value entry of a diagnostics table; kind selects
// which part of the entry is built (row, key cell, value cell, heading or paragraph).
class MapEntryRow(
    @JvmField val entry: Map.Entry<String, String>,
    @JvmField val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            // Row kinds 0, 1, 4 and 11 produce the same markup. They differ only in the cell kinds
            // they spawn: 7/8, 9/10, 5/6 and 2/3.
            0 -> {
                val row = p1 as HtmlTr
                row.th(MapEntryRow(entry, 7))
                row.td(MapEntryRow(entry, 8))
            }
            1 -> {
                val row = p1 as HtmlTr
                row.th(MapEntryRow(entry, 9))
                row.td(MapEntryRow(entry, 10))
            }
            2 -> (p1 as HtmlTh).addText(entry.key)
            3 -> (p1 as HtmlTableCell).addText(entry.value)
            4 -> {
                val row = p1 as HtmlTr
                row.th(MapEntryRow(entry, 5))
                row.td(MapEntryRow(entry, 6))
            }
            5 -> (p1 as HtmlTh).addText(entry.key)
            6 -> (p1 as HtmlTableCell).addText(entry.value)
            7 -> (p1 as HtmlTh).addText(entry.key)
            8 -> (p1 as HtmlTableCell).addText(entry.value)
            9 -> (p1 as HtmlTh).addText(entry.key)
            10 -> (p1 as HtmlTableCell).addText(entry.value)
            11 -> {
                val row = p1 as HtmlTr
                row.th(MapEntryRow(entry, 2))
                row.td(MapEntryRow(entry, 3))
            }
            // Kind 12 writes only the key into an h4. The else branch, covering 13 or any other
            // unmatched kind, writes only the value into a paragraph.
            12 -> (p1 as H4Scope).addText(entry.key)
            else -> (p1 as HtmlP).addText(entry.value)
        }
    }
}
