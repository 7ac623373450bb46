/*
 * Coroutine context element that also serves as the exception handler for its key; onException
 * reads index and returns, so a reported throwable ends there.
 */
package app.imaging;

import coroutinecore.ContextElement;
import coroutinecore.ContextKey;
import coroutinejobs.ExceptionHandler;
import coroutinejobs.MenuItemLambda;

public final class CancelHandler extends ContextElement implements ExceptionHandler {
    public final int index;

    public CancelHandler(ContextKey key, int i) {
        super(key);
        this.index = i;
    }

    private final void handlePrimary(Throwable th2) {
    }

    private final void handleSecondary(Throwable th2) {
    }

    private final void handleFallback(Throwable th2) {
    }

    @Override
    public final void onException(Throwable th2) {
        // exceptions are not acted upon
        int i = this.index;
    }

    /**
     * Builds a handler keyed by MenuItemLambda.INSTANCE with index 0; the processor argument is
     * not stored.
     */
    public CancelHandler(ImageProcessor processor) {
        super(MenuItemLambda.INSTANCE);
        this.index = 0;
    }
}
