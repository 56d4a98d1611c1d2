/*
 * Two app types, Consumer and Home, in that order.
 */
package shape.ok.shared_login.model

enum class AppType
{
    Consumer,
    Home
}
