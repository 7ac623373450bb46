/*
 * Builds, once at class load, an int table sized to the number of BluetoothState constants, for
 * switch statements over that enum to look up.
 */
package app.vehicle2;

// Lookup table used by switch statements over BluetoothState.
public abstract class BluetoothStateSwitchMap {
    public static final int[] $SwitchMap$app$vehicle2$BluetoothState;

    static {
        // Entries start at zero; each try block below writes slots 0, 1 and 2 with 1, 2 and 3, and
        // a NoSuchFieldError just leaves that slot at zero.
        int[] map = new int[BluetoothState.values().length];
        try {
            BluetoothState state = BluetoothState.BLUETOOTH_DISABLED;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            BluetoothState state = BluetoothState.BLUETOOTH_DISABLED;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            BluetoothState state = BluetoothState.BLUETOOTH_DISABLED;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$vehicle2$BluetoothState = map;
    }
}
