/*
 * Composable text for a vehicle title: variant 0 shows brand and model, any other variant adds the
 * plate after a middle dot; the group is skipped when the changed flags allow it.
 */
package app.ui;

import androidx.compose.runtime.Composer;

import base.EmptyResult;
import com.nordedex.congo.data.model.VehicleModel;
import functions.TwoArgFunction;
import text.StringUtils;
import uikit.TextComposables;

public final class VehicleTitleContent implements TwoArgFunction {
    public final int variant;

    /**
     * Arguments are the vehicle first and the variant second; the model is held for every call.
     */
    public VehicleTitleContent(VehicleModel vehicleModel, int i) {
        this.variant = i;
        this.model = vehicleModel;
    }

    public final VehicleModel model;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VehicleModel vehicleModel = this.model;
            switch (this.variant) {
                case 0:
                    // Only this variant trims, so an empty model gives the brand without its
                    // trailing space, e.g. brand X and model empty show X.
                    TextComposables.text(StringUtils.trim(vehicleModel.getBrand() + " " + vehicleModel.getModel()).toString(), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
                default:
                    // Untrimmed: an empty model leaves two spaces before the dot.
                    TextComposables.text(vehicleModel.getBrand() + " " + vehicleModel.getModel() + " · " + vehicleModel.getPlate(), null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
                    break;
            }
        }
        return EmptyResult.INSTANCE;
    }
}
