/*
 * Fixed-text composable bodies for the report screens, one class switching on kind to emit a
 * single text through ea_2.b. The seven shared instances are wrapped by ComposableLambdaKt in the
 * composable holder classes; when Compose calls invoke with the composer and its changed flags,
 * the chosen case either draws its text or skips its group.
 */
package app.ui.report;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.ColorPalette;

import com.nordedex.congo.R;

import e0.d_2;

import org.jetbrains.annotations.Nullable;

import u1.ea_2;
import androidx.compose.material3.Typography;
import u1.ha_2;

public final class ContactLambda implements kotlin.jvm.functions.Function2 {
   /**
    * Instances 0 to 6 select the case in invoke; kind 6 (repairNote), like any value above 5,
    * lands in the default case.
    */
   public static final ContactLambda contactFieldLabel = new ContactLambda(0);
   public static final ContactLambda resolutionMessage = new ContactLambda(1);
   public static final ContactLambda mileageTitle = new ContactLambda(2);
   public static final ContactLambda mileageLabel = new ContactLambda(3);
   public static final ContactLambda mileageHint = new ContactLambda(4);
   public static final ContactLambda resolvedQuestion = new ContactLambda(5);
   public static final ContactLambda repairNote = new ContactLambda(6);
   public final int kind;

   public ContactLambda(int kind) {
      this.kind = kind;
   }

   @Nullable
   public final Object invoke(@Nullable Object items, @Nullable Object nickname) {
      TextStyle style;
      switch (this.kind) {
         case 0:
            Composer $composer = (Composer)items;
            int $changed = ((Number)nickname).intValue();
            // When (changed & 11) equals 2 and the composer is skipping, nothing has changed for
            // this group, so the body is skipped; otherwise the text is emitted.
            if ((($changed & 11) != 2 || !$composer.getSkipping())) {
               // The 6 passed as changed marks the literal text argument as static; cases 2 to 4,
               // whose text comes from d_2.P with a string resource id, pass 0 instead.
               ea_2.b("Numéro de contact (WhatsApp / Téléphone)", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
            } else {
               $composer.skipToGroupEnd();
            }

            return kotlin.Unit.INSTANCE;
         case 1:
            $composer = (Composer)items;
            $changed = ((Number)nickname).intValue();
            if ((($changed & 11) != 2 || !$composer.getSkipping())) {
               ea_2.b("Un conseiller Mecanova vous contactera pour finaliser votre demande et vous transmettre votre code.", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
            } else {
               $composer.skipToGroupEnd();
            }

            return kotlin.Unit.INSTANCE;
         case 2:
            $composer = (Composer)items;
            $changed = ((Number)nickname).intValue();
            if ((($changed & 11) != 2 || !$composer.getSkipping())) {
               ea_2.b(d_2.P(R.string.report_mileage_title, 0, $composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
            } else {
               $composer.skipToGroupEnd();
            }

            return kotlin.Unit.INSTANCE;
         case 3:
            $composer = (Composer)items;
            $changed = ((Number)nickname).intValue();
            if ((($changed & 11) != 2 || !$composer.getSkipping())) {
               ea_2.b(d_2.P(R.string.report_mileage_label, 0, $composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
            } else {
               $composer.skipToGroupEnd();
            }

            return kotlin.Unit.INSTANCE;
         case 4:
            $composer = (Composer)items;
            $changed = ((Number)nickname).intValue();
            if ((($changed & 11) != 2 || !$composer.getSkipping())) {
               ea_2.b(d_2.P(R.string.report_mileage_hint, 0, $composer), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 0, 0, 131070);
            } else {
               $composer.skipToGroupEnd();
            }

            return kotlin.Unit.INSTANCE;
         case 5:
            $composer = (Composer)items;
            $changed = ((Number)nickname).intValue();
            if ((($changed & 11) != 2 || !$composer.getSkipping())) {
               // Trace calls bracket the typography lookup only while a composition trace is in
               // progress; the style is read either way.
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)");
               }

               // Read via composer.consume on ha_2.a and cast to Typography, so the heading takes
               // the theme's titleMedium.
               style = ((Typography)$composer.consume(ha_2.a)).getTitleMedium();
               if (ComposerKt.isTraceInProgress()) {
                  ComposerKt.traceEventEnd();
               }

               // This case also supplies a colour and a style: 390 is 6 plus 384, flagging the
               // colour argument as static next to the text, and 65530 is 131070 with the bits 4
               // and 65536 cleared for the two defaults now given.
               ea_2.b("La panne a-t-elle été résolue ?", null, ColorPalette.accentColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, style, $composer, 390, 0, 65530);
            } else {
               $composer.skipToGroupEnd();
            }

            return kotlin.Unit.INSTANCE;
         default:
            $composer = (Composer)items;
            $changed = ((Number)nickname).intValue();
            if ((($changed & 11) != 2 || !$composer.getSkipping())) {
               ea_2.b("Ce qui a été réparé (optionnel)", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, $composer, 6, 0, 131070);
            } else {
               $composer.skipToGroupEnd();
            }

            return kotlin.Unit.INSTANCE;
      }
   }
}
