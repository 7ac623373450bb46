/*
 * Defines five shared colour constants and two Compose UI functions. DialogButton passes onClick,
 * modifier and tint-derived values to d8_2.c, with DialogButtonContent (tint, icon, title,
 * subtitle) as its content. SectionContainer calls g2_2.c with ScreenLambda, built from both
 * navigation actions and the view-model action, as its content. Both build a change mask from
 * their parameters and skip drawing when nothing changed and the composer allows it. Both then
 * register a restart lambda holding the same arguments so Compose can rerun them.
 */
package app.home;

import app.ui.ComposableLambda2;
import app.ui.ScreenLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import d2.c0_2;
import d2.r_2;

import h2.f_2;

import k1.e_2;

import u1.d8_2;
import u1.g2_2;

import app.garage.GarageCardComposable;

import bi.a_2;

import x1.l_2;

import x1.o_2;

import app.helpers.j;

import androidx.compose.foundation.layout.b_2;
import androidx.compose.foundation.layout.c_2;

public abstract class AppScreens {
    public static final long accentColor;
    public static final long borderColor;
    public static final long primaryColor;
    public static final long surfaceColor;
    public static final long textColor;

    static {
        // Assigned once when the class loads; CloseButtonLambda reads surfaceColor from here.
        primaryColor = c0_2.c(4279903026L);
        surfaceColor = c0_2.c(4287273904L);
        borderColor = c0_2.c(4284115837L);
        accentColor = c0_2.c(4294929152L);
        textColor = c0_2.c(4294278935L);
    }

    public static final void DialogButton(f_2 icon, String title, String subtitle, long tint, a_2 onClick, o_2 modifier, Composer composer, int i) {
        int dirty;
        Composer restartComposer = composer.startRestartGroup(874634574);
        // Each parameter owns a three-bit slot in dirty. When the caller leaves that slot 0, the
        // value is compared and the slot gets 4 if it changed or 2 if not; icon uses mask 14,
        // title 112, and each later slot is shifted left by three.
        if ((i & 14) == 0) {
            dirty = (restartComposer.changed(icon) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 112) == 0) {
            dirty |= restartComposer.changed(title) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 256 : 128;
        }
        if ((i & 7168) == 0) {
            dirty |= restartComposer.changed(tint) ? 2048 : 1024;
        }
        if ((i & 57344) == 0) {
            dirty |= restartComposer.changedInstance(onClick) ? 16384 : 8192;
        }
        if ((i & 458752) == 0) {
            dirty |= restartComposer.changed(modifier) ? 131072 : 65536;
        }
        // 74898 is the sum of the unchanged codes 2, 16, 128, 1024, 8192 and 65536. Drawing is
        // therefore skipped only when all six parameters report unchanged and the composer is
        // skipping.
        if ((374619 & dirty) == 74898 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Shifting by 12 and masking with 126 moves the onClick and modifier slots down into
            // slots one and two, matching their place as the callee's first two arguments.
            d8_2.c(onClick, modifier, false, e_2.a(12), r_2.c(0.08f, tint), 0L, 0.0f, 0.0f, j.a(1, r_2.c(0.2f, tint)), null, ComposableLambdaKt.rememberComposableLambda(-913868957, true, new DialogButtonContent(tint, icon, title, subtitle), restartComposer, 54), restartComposer, (dirty >> 12) & 126, 740);
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // A null scope means nothing needs restarting; otherwise the lambda reruns
            // DialogButton with the same arguments and the caller's original flags i.
            endRestartGroup.updateScope(new GarageCardComposable(icon, title, subtitle, tint, onClick, modifier, i));
        }
    }

    public static final void SectionContainer(NavigateAction navigateAction, NavigateAction navigateAction2, ViewModelAction viewModelAction, o_2 modifier, Composer composer, int i) {
        o_2 modifier2;
        int dirty;
        Composer restartComposer = composer.startRestartGroup(1950860705);
        if ((i & 14) == 0) {
            dirty = (restartComposer.changedInstance(navigateAction) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 112) == 0) {
            dirty |= restartComposer.changedInstance(navigateAction2) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            dirty |= restartComposer.changedInstance(viewModelAction) ? 256 : 128;
        }
        // The modifier slot is set without a comparison; the body below never reads modifier.
        dirty |= 3072;
        // 1170 is 2+16+128+1024, so skipping also needs each of the three actions to report
        // unchanged.
        if ((dirty & 5851) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
            modifier2 = modifier;
        } else {
            l_2 companion = l_2.a;
            g2_2.c(b_2.k(c_2.e(companion, 1.0f), 12, 8), e_2.a(16), g2_2.w(r_2.e, restartComposer, 6), g2_2.x(2, restartComposer, 6, 62), null, ComposableLambdaKt.rememberComposableLambda(-1656662545, true, new ScreenLambda(viewModelAction, navigateAction, navigateAction2, 21), restartComposer, 54), restartComposer, 196608, 16);
            // The restart lambda receives this value, so a rerun passes l_2.a rather than the
            // caller's modifier.
            modifier2 = companion;
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ComposableLambda2(navigateAction, navigateAction2, viewModelAction, modifier2, i, 14));
        }
    }
}
