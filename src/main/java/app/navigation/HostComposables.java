package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Contenu par défaut d'une destination de dialogue (entrée, Composer, drapeaux) : il ne compose rien.
 */
public abstract class HostComposables {
    public static final Function3 content = new Function3() {
        @Override
        public Object invoke(Object entry, Object composer, Object changed) {
            return Unit.INSTANCE;
        }
    };
}
