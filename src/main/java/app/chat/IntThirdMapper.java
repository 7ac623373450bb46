/*
 * Maps a Number to its int value divided by 3 using Java integer division, so 10 gives 3 and -4
 * gives -1.
 */
package app.chat;

public final class IntThirdMapper implements kotlin.jvm.functions.Function1 {
    public static final IntThirdMapper INSTANCE = new IntThirdMapper();

    public IntThirdMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return Integer.valueOf(((Number) obj).intValue() / 3);
    }
}
