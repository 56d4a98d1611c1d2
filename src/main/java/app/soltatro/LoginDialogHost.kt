package app.soltatro

/**
 * A screen that shows the web-login dialog (OpenWebLoginAction's login variant is built for one);
 * the action itself only needs the dialog's visibility and a context.
 */
interface LoginDialogHost
