/*
 * Value state carrying loading progress, which defaults to defaultLoadingProgress when none is
 * given; equality, hashCode and toString all depend on that progress value alone.
 */
package app.common

import com.google.android.gms.internal.mlkit_vision_barcode.rd_2 as LoadingProgress

class LoadingState2
constructor ( public val loadingState : LoadingProgress = defaultLoadingProgress) : ValueProvider<Nothing>()
{
    override fun equals(other : Any?): Boolean
    { if (this === other) return true
      if (other !is LoadingState2) return false

      if (this.loadingState != other.loadingState) return false
      return true
    }

    override fun hashCode(): Int = this.loadingState.hashCode()

    override fun toString() = "Loading(loadingState=${this.loadingState})"

}
