package app.common

/**
 * The loaded state of a value: holds the value that was loaded.
 */
class ChargerLoaded<T>
constructor ( override public val value : T) : ValueProvider<T>()
{
    override fun equals(other : Any?): Boolean
    { if (this === other) return true
      if (other !is ChargerLoaded<*>) return false
      if (this.value != other.value) return false
      return true
    }

    override fun hashCode(): Int = this.value?.hashCode() ?: 0

    override fun toString() = "Loaded(value=${this.value})"
}
