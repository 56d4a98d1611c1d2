/*
 * Abstract, empty base for request errors; as a direct Throwable subclass it is checked.
 */
package app.charging2;

public abstract class RennoFenRequestException extends Throwable
{
}
