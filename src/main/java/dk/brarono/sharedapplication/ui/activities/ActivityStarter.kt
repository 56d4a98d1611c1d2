package dk.brarono.sharedapplication.ui.activities

/**
 * The activity that hosts the app's pages and starts the activities they lead to; the main
 * activity is it, and the pages it shows take it from their host.
 */
interface ActivityStarter
