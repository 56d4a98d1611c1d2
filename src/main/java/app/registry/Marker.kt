/*
 * Declares an empty interface with no members to implement.
 */
package app.registry

interface Marker
