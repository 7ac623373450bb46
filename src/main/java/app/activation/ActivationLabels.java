/*
 * Renders one of five fixed French text labels into a Compose composer, with the text picked by
 * the variant number given at construction. Each shared instance is a Function2 that takes a
 * Composer and an integer of change flags. When the composer can skip, invoke skips the group;
 * otherwise it passes the label string to ea_2.b. Every branch ends by returning Unit.INSTANCE.
 */
package app.activation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import u1.ea_2;

public final class ActivationLabels implements kotlin.jvm.functions.Function2 {
    public static final ActivationLabels activationLabel = new ActivationLabels(0);
    public static final ActivationLabels adCodeLabel = new ActivationLabels(1);
    public static final ActivationLabels whatsAppLabel = new ActivationLabels(2);
    public static final ActivationLabels phoneLabel = new ActivationLabels(3);
    public static final ActivationLabels reminderLabel = new ActivationLabels(4);
    /**
     * Selects the branch in invoke; the five shared instances use 0 to 4.
     */
    public final int variant;

    public ActivationLabels(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                // The content is skipped only when the flags masked with 11 equal 2 and the
                // composer reports skipping; for example flags 2 or 6 give 2 and may skip, while
                // flags 3 give 3 and always emit the text.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    // Case 0 breaks instead of returning, but still reaches the same Unit.INSTANCE return
                    // after the switch.
                    break;
                } else {
                    // The trailing arguments 6, 0 and 131070 are the same in every branch, so only
                    // the string differs between variants.
                    ea_2.b("Code d'activation", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ea_2.b("AD-12345678", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ea_2.b("WhatsApp pour recevoir votre code", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ea_2.b("+242 06 …", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            // Any variant outside 0 to 3, including the reminderLabel value 4, lands here.
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ea_2.b("Recommandé, pas obligatoire. Sinon le code pourra arriver par notification dans l'application.", null, 0, 0, null, null, null, 0, null, 0, 0, false, 0, 0, null, composer, 6, 0, 131070);
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
