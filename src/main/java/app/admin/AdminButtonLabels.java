/*
 * Fixed button texts, each held as a ready-made instance that works as Compose content taking a
 * scope, a Composer and change flags. When invoked, an instance passes its label to ea_2.b unless
 * the composer can skip the group. Callers may also read label directly as a plain string, as the
 * payment and product buttons do.
 */
package app.admin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import u1.ea_2;

/**
 * Libellés des boutons de l'écran de configuration admin : chaque instance dessine son texte fixe.
 */
public final class AdminButtonLabels implements Function3<Object, Object, Object, Object> {
    public static final AdminButtonLabels ADMIN_CONFIG_ADD_LABEL = new AdminButtonLabels("Ajouter");
    public static final AdminButtonLabels CANCEL_BUTTON_LABEL = new AdminButtonLabels("Annuler");
    public static final AdminButtonLabels CANCEL_LABEL = new AdminButtonLabels("Annuler");
    public static final AdminButtonLabels CONFIRM_LABEL = new AdminButtonLabels("Confirmer");
    public static final AdminButtonLabels BOOTSTRAP_LABEL = new AdminButtonLabels("Initialiser la configuration");
    public static final AdminButtonLabels APPLY_LABEL = new AdminButtonLabels("Appliquer");
    public static final AdminButtonLabels RECHARGE_LABEL = new AdminButtonLabels("Recharger");
    public static final AdminButtonLabels CONFIRM_PAYMENT_LABEL = new AdminButtonLabels("Confirmer le paiement");
    public static final AdminButtonLabels ADD_PRODUCT_LABEL = new AdminButtonLabels("Ajouter le produit");
    public static final AdminButtonLabels FORCE_SYNC_LABEL = new AdminButtonLabels("Forcer la synchronisation");
    public static final AdminButtonLabels SEND_LABEL = new AdminButtonLabels("Envoyer");

    public final String label;

    public AdminButtonLabels(String label) {
        this.label = label;
    }

    /** A button's content (RowScope, Composer, changed): the scope is not read. */
    @Override
    public Object invoke(Object scope, Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The masked flags equal 2 when nothing passed in has changed, and only then, if the
        // composer is also skipping, is drawing left out. For example, changed = 2 while skipping
        // skips the group, while changed = 0 always draws.
        if ((((Number) p2).intValue() & 11) != 2 || !composer.getSkipping()) {
            // Only the label is supplied; every other argument is null, zero or false.
            ea_2.b(this.label, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
