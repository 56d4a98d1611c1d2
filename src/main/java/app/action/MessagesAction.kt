package app.action

/** Front page: a message card was tapped. */
object MessagesAction : FrontPageAction()
