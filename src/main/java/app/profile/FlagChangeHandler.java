package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlagChangeHandler implements Function1<Object, Unit> {
    public final int kind;
    public final ProfileViewModel viewModel;
    public FlagChangeHandler(ProfileViewModel viewModel, int kind) { this.kind = kind; this.viewModel = viewModel; }
    @Override public final Unit invoke(Object o) {
        Boolean b = (Boolean) o;
        b.getClass();
        // kind picks which push flag is set: 0 the first, 1 the second, anything else the third;
        // the other two stay null, their default.
        switch (kind) {
            case 0:
                viewModel.updatePushPreferences(b, null, null);
                break;
            case 1:
                viewModel.updatePushPreferences(null, b, null);
                break;
            default:
                viewModel.updatePushPreferences(null, null, b);
                break;
        }
        return Unit.INSTANCE;
    }
}
