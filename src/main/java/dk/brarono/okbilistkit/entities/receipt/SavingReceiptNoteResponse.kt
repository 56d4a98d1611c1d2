/*
 * Empty response type, since no fields are read from the save-note reply.
 */
package dk.brarono.okbilistkit.entities.receipt

class SavingReceiptNoteResponse
