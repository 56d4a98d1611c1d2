/*
 * Exposes the filter page stream that the UI observes for page updates.
 */
package dk.brarono.okbilistkit.components.pages.find

import app.common.LazyValueHolder

interface FindFiltersPageComponentProtocol {

    // PAGE
    val stream: LazyValueHolder<FindFiltersPage>
}
