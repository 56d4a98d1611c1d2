/*
 * Value state carrying a failure; two instances are equal when their errors are equal, and
 * hashCode follows the error to match.
 */
package app.common

class ErrorState
constructor ( public val error : Throwable) : ValueProvider<Nothing>()
{
    override fun equals(other : Any?): Boolean
    { if (this === other) return true
      if (other !is ErrorState) return false

      if (this.error != other.error) return false
      return true
    }

    override fun hashCode(): Int = this.error.hashCode()

    override fun toString() = "Error(error=${this.error})"

}
