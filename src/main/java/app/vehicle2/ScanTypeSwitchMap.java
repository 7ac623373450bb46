/*
 * Builds an int table indexed by AddVehicleUiState position, once, at class initialization.
 */
package app.vehicle2;

/** Switch table for the vehicle entry method. */
public abstract class ScanTypeSwitchMap {
    public static final int[] $SwitchMap$app$vehicle2$AddVehicleViewModel;

    static {
        // The table is sized to the number of constants: positions 0, 1 and 2 get 1, 2 and 3, any
        // later position stays 0, and a missing AUTOVIN field leaves that entry at 0.
        int[] mapping = new int[AddVehicleUiState.values().length];
        try {
            AddVehicleUiState method = AddVehicleUiState.AUTOVIN;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AddVehicleUiState method = AddVehicleUiState.AUTOVIN;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AddVehicleUiState method = AddVehicleUiState.AUTOVIN;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$vehicle2$AddVehicleViewModel = mapping;
    }
}
