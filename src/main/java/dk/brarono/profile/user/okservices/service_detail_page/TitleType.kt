/*
 * Enumerates two title kinds, EDIT and UNSUBSCRIBE, with no extra data.
 */
package dk.brarono.profile.user.okservices.service_detail_page

enum class TitleType {
    EDIT, UNSUBSCRIBE
}
