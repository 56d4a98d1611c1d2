package hz

/** The kind of [l0_2] list the app's callbacks hold, under its shrunk name. */
class m0_2 : l0_2
