/*
 * Exposes the DialogId that tells this object's kind of dialog from others.
 */
package dialogs

interface Identifiable {
    val id: DialogId
}
