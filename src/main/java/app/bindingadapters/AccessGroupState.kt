package app.bindingadapters

/** The state of the access-group screen's content (loading, Content, ErrorState). */
abstract class AccessGroupState
