/*
 * Empty response type, since no fields are read from the share reply.
 */
package dk.brarono.okbilistkit.entities.receipt

class SharingFullReceiptResponse
