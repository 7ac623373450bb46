/*
 * Restart body that redraws VehicleScreens.NavHostScaffold with the sixteen values captured at
 * construction and the two changed-flag words saved with them.
 */
package app.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FormContent implements Function2 {
    public final String $caption;
    public final String $detail;
    public final String $footer;
    public final String $hint;
    public final String $icon;
    public final Function0 $onAction;
    public final Function0 $onAction2;
    public final Function0 $onAction3;
    public final Function0 $onAction4;
    public final Function0 $onAction5;
    public final boolean $subtitle;
    public final String $title;
    public final String $text;
    public final String $label;
    /**
     * Flag words from the call being restarted. Invoke passes them back through updateChangedFlags
     * rather than using the flags it is given.
     */
    public final int $changed;
    public final int $changed1;
    public final String $note;
    public final String $message;

    /**
     * Parameters are passed on in the same order they arrive, but the field names do not follow
     * that order. For example, ninety is stored in $message and hundredThirtySeconds in
     * $onAction4.
     */
    public FormContent(String air, String fiftyMb, boolean fiveSeconds, String tenSeconds, String twentySeconds, String forty, String forty2, Function0 onClick, Function0 sixty, String seventy, Function0 eighty, String ninety, String hundredSeconds, Function0 hundredTenSeconds, String hundredTwentySeconds, Function0 hundredThirtySeconds, int i, int i2) {
        this.$title = air;
        this.$text = fiftyMb;
        this.$subtitle = fiveSeconds;
        this.$label = tenSeconds;
        this.$changed = i;
        this.$changed1 = i2;
        this.$detail = twentySeconds;
        this.$caption = forty;
        this.$icon = forty2;
        this.$onAction = onClick;
        this.$onAction2 = sixty;
        this.$hint = seventy;
        this.$onAction3 = eighty;
        this.$note = hundredSeconds;
        this.$message = ninety;
        this.$onAction5 = hundredTenSeconds;
        this.$footer = hundredTwentySeconds;
        this.$onAction4 = hundredThirtySeconds;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The changed argument from the caller is unboxed and then discarded, and the stored flags
        // are used instead.
        Composer $changed3 = (Composer) composer;
        ((Integer) changed).intValue();
        // $changed is ORed with 1 before updateChangedFlags, so bit 0 is always set; for example,
        // a stored 6 is passed as 7. $changed1 is passed without that bit.
        VehicleScreens.NavHostScaffold(this.$title, this.$text, this.$subtitle, this.$label, this.$detail, this.$caption, this.$icon, this.$onAction, this.$onAction2, this.$hint, this.$onAction3, this.$message, this.$note, this.$onAction5, this.$footer, this.$onAction4, $changed3, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1));
        return Unit.INSTANCE;
    }
}
