package app.ui

/**
 * What a screen's system-bar effect is given to style the bars with; the effect's posted runnable
 * (firestore.remote.o, kind 7) brings the activity's soft keyboard up once the decor view has laid
 * out.
 */
class SystemBarStyler
