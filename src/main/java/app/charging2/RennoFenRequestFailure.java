/*
 * Final request error with only the default constructor, so its message is null.
 */
package app.charging2;

public final class RennoFenRequestFailure extends RennoFenRequestException
{
}
