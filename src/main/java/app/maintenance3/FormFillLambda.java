/*
 * Captures every argument of one MaintenanceFormScreensKt.MaintenanceForm call so the form can be
 * invoked again later with the same inputs. invoke receives the Composer and an Integer, and calls
 * MaintenanceForm with the stored values plus change flags derived from the captured ones. Both
 * values of index lead to the same call, so index does not change the output.
 */
package app.maintenance3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.nordedex.congo.data.model.FormFillAction;
import com.nordedex.congo.data.model.OilSpec;
import com.nordedex.congo.data.model.VehicleModel;

import java.util.List;

import app.nav.LoadDataContinuation;
import app.nav.MaintenanceRecordSaveContinuation;
import app.nav.MaintenanceSaveContinuation;
import app.nav.VehicleSelectHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormFillLambda implements Function2<Object, Object, Object> {
    /**
     * Stored last in the constructor but declared first; it only selects a switch branch.
     */
    public final int index;
    public final VehicleModel vehicle;
    public final FormFillAction.FillLogService service;
    public final List items;
    public final boolean enabled;
    public final VehicleSelectHandler formState;
    public final Function0<Unit> onSubmit;
    public final OilSpec oilSpec;
    public final MaintenanceRecordSaveContinuation handlers;
    public final MaintenanceSaveContinuation options;
    public final LoadDataContinuation extras;
    public final Function0<Unit> onDismiss;
    /**
     * These two are captured change-flag integers, which are adjusted and then forwarded rather
     * than read here.
     */
    public final int $changed;
    public final int $changed1;

    /**
     * index arrives as the last argument, after the two change-flag values, and the parameter
     * names differ from the field names.
     */
    public FormFillLambda(VehicleModel vehicleModel, FormFillAction.FillLogService fillLogService, List list, boolean enabled, VehicleSelectHandler vehicleSelectHandler, Function0<Unit> clickAction, OilSpec oilSpec, MaintenanceRecordSaveContinuation handleOilSubmit, MaintenanceSaveContinuation maintenanceSaveContinuation, LoadDataContinuation loadDataContinuation, Function0<Unit> clickAction2, int changed, int changed1, int index) {
        this.index = index;
        this.vehicle = vehicleModel;
        this.service = fillLogService;
        this.items = list;
        this.enabled = enabled;
        this.formState = vehicleSelectHandler;
        this.onSubmit = clickAction;
        this.oilSpec = oilSpec;
        this.handlers = handleOilSubmit;
        this.options = maintenanceSaveContinuation;
        this.extras = loadDataContinuation;
        this.onDismiss = clickAction2;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int branch = this.index;
        Composer composer = (Composer) obj;
        switch (branch) {
            case 0:
                ((Integer) obj2).getClass();
                // Only $changed gains bit 1 before updateChangedFlags; for example 4 becomes 5,
                // while $changed1 is passed through as captured.
                MaintenanceFormScreensKt.MaintenanceForm(this.vehicle, this.service, this.items, this.enabled, this.formState, this.onSubmit, this.oilSpec, this.handlers, this.options, this.extras, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
                break;
            default:
                ((Integer) obj2).getClass();
                MaintenanceFormScreensKt.MaintenanceForm(this.vehicle, this.service, this.items, this.enabled, this.formState, this.onSubmit, this.oilSpec, this.handlers, this.options, this.extras, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
                break;
        }
        // Unit.INSTANCE is returned on both branches.
        return Unit.INSTANCE;
    }
}
