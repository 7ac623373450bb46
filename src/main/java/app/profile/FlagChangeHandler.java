package app.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlagChangeHandler implements Function1 {
    public final int kind;
    public final ProfileViewModel viewModel;
    public FlagChangeHandler(ProfileViewModel viewModel, int kind) { this.kind = kind; this.viewModel = viewModel; }
    @Override public final Object invoke(Object o) {
        Boolean b = (Boolean) o;
        b.getClass();
        // kind picks which push flag is set: 0 the first, 1 the second, anything else the third;
        // 14, 13 and 7 leave the others at their defaults.
        switch (kind) {
            case 0:
                ProfileViewModel.updatePushPreferences$default(viewModel, b, null, null, 14);
                break;
            case 1:
                ProfileViewModel.updatePushPreferences$default(viewModel, null, b, null, 13);
                break;
            default:
                ProfileViewModel.updatePushPreferences$default(viewModel, null, null, b, 7);
                break;
        }
        return Unit.INSTANCE;
    }
}
