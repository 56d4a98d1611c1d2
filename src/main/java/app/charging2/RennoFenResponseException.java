/*
 * Abstract, empty base for response errors; extending Throwable directly makes it checked.
 */
package app.charging2;

public abstract class RennoFenResponseException extends Throwable
{
}
