/*
 * Joins the local and API message component contracts into a single interface.
 */
package dk.brarono.okbilistkit.components.models.messages

interface MessagesComponentInterface :
    MessageLocalComponentInterface, MessagesApiComponentInterface
