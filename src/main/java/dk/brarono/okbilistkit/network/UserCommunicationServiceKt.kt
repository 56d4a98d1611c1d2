/*
 * Defines the endpoint paths used by the message service's request annotations.
 */
@file:JvmName("UserCommunicationServiceKt")

package dk.brarono.okbilistkit.network

const val GET_MESSAGES = "GetInappMessageListForApp"
const val READ_MESSAGE = "MarkInappMessageAsRead"
