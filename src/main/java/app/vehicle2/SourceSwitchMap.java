/*
 * Builds, once at class load, an int table sized to the number of AddVehicleUiState constants, for
 * switch statements over that enum to look up.
 */
package app.vehicle2;

// Lookup table used by switch statements over AddVehicleUiState.
public abstract class SourceSwitchMap {
    public static final int[] $SwitchMap$app$vehicle2$AddVehicleUiState;

    static {
        // Entries start at zero; the try blocks write slots 0, 1 and 2 with 1, 2 and 3, and a
        // NoSuchFieldError leaves that slot at zero.
        int[] map = new int[AddVehicleUiState.values().length];
        try {
            AddVehicleUiState mode = AddVehicleUiState.AUTOVIN;
            map[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AddVehicleUiState mode = AddVehicleUiState.AUTOVIN;
            map[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            AddVehicleUiState mode = AddVehicleUiState.AUTOVIN;
            map[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$vehicle2$AddVehicleUiState = map;
    }
}
