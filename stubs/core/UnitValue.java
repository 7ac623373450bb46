// Shim: shrunk name of kotlin.Unit as the app's Java lambda classes return it (UnitValue.INSTANCE = Unit.INSTANCE).
package core;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
