/*
 * Holds a single header string; the class has no behaviour.
 */
package app.sponsor

class HeaderText(val headerText: String)
