/*
 * Declares an empty class with no properties or behavior.
 */
package dk.brarono.okbilistkit.entities.receipt

class SharingTorriLorResponse()
