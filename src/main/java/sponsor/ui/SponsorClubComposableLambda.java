/*
 * Function2 that Compose calls with a Composer and an Integer to recompose one sponsor composable
 * with the captured club, modifier and changed flags. Kind 0 runs SponsorImage, and any other kind
 * runs CarouselSponsorItem.
 */
package sponsor.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dk.brarono.okdevicekit.entities.SponsorClub;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Restarts one of the sponsor composables with the captured arguments; kind picks which.
public final class SponsorClubComposableLambda implements Function2 {
   public final int kind;
   public final SponsorClub club;
   public final Modifier modifier;
   public final int changed;

   public SponsorClubComposableLambda(SponsorClub club, Modifier modifier, int changed, int kind) {
      this.kind = kind;
      this.club = club;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).getClass();
      switch (kind) {
         case 0:
            {
               // changed | 1 sets the lowest bit before updateChangedFlags, so for example a
               // captured changed of 6 becomes 7.
               int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
               SponsorSectionKtKt.SponsorImage(this.club, this.modifier, composer, updatedFlags, 0);
               return Unit.INSTANCE;
            }
         default:
            {
               // Any kind other than 0, negative ones included, takes this branch.
               int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
               SponsorSectionKtKt.CarouselSponsorItem(this.club, this.modifier, composer, updatedFlags);
               return Unit.INSTANCE;
            }
      }
   }
}
