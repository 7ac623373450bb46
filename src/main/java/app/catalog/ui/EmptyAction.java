/*
 * Shared no-op Function0 singleton: invoke only returns Unit.INSTANCE, so reuse INSTANCE.
 */
package app.catalog.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EmptyAction implements Function0 {

    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
