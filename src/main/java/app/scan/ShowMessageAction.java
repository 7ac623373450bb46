/*
 * Deferred call to ObdScanViewModel.restartScan with a captured view model, key, message and
 * protocol id. Both kind branches make the identical call, so kind has no effect on behaviour.
 */
package app.scan;

public final class ShowMessageAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final ObdScanViewModel $viewModel;
    public final String $key;
    public final String $message;
    /**
     * Nullable boxed value, passed to restartScan as given without a null check here.
     */
    public final Integer $protocolId;

    public ShowMessageAction(ObdScanViewModel obdScanViewModel, String str, String str2, Integer num, int kind) {
        this.kind = kind;
        this.$viewModel = obdScanViewModel;
        this.$key = str;
        this.$message = str2;
        this.$protocolId = num;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ObdScanViewModel.restartScan(this.$viewModel, this.$key, this.$message, this.$protocolId);
                break;
            default:
                ObdScanViewModel.restartScan(this.$viewModel, this.$key, this.$message, this.$protocolId);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
