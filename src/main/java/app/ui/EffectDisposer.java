/*
 * Teardown for composition effects: dispose acts on one target object, and kind picks how, from
 * cancelling a job, unregistering a launcher or callback, releasing pins and closing a resource to
 * dismissing dialogs and popups and removing view listeners. Kinds 0 to 12 each have a case and
 * every other value goes to the last branch; target is cast inside dispose, so it must match the
 * kind.
 */
package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.DisposableEffectResult;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.ui.window.PopupLayout;
import kotlin.Unit;
import com.patrykandpatrick.vico.compose.cartesian.VicoScrollState;
import androidx.compose.ui.platform.DisposableSaveableStateRegistry;
import kotlinx.coroutines.Job;
import android.app.Dialog;
import androidx.compose.ui.platform.ViewRootForInspector;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import layoutstate.PinnableItem;
import app.permission.PermissionRequester;
import popup.DropdownPopupLayout;
import uikit.LayoutListenerRegistration;

public final class EffectDisposer implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    /**
     * Note the argument order: target first, kind second.
     */
    public EffectDisposer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                ObdScanViewModel target = (ObdScanViewModel) this.target;
                Job job = target.connectJob;
                if (job != null) {
                    job.cancel(null);
                }
                // The field is cleared even when no job was running, leaving the view model with
                // no connection job after dispose.
                target.connectJob = null;
                return;

            case 1:
                ActivityResultLauncher launcher = ((ActivityResultLauncherHolder) this.target).getLauncher();
                Unit unregistered;
                if (launcher != null) {
                    launcher.unregister();
                    unregistered = Unit.INSTANCE;
                } else {
                    unregistered = null;
                }
                // A missing launcher makes dispose throw IllegalStateException rather than return
                // quietly.
                if (unregistered == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;

            case 2:
                // remove() cancels every registered Cancellable of the callback.
                ((OnBackPressedCallback) this.target).remove();
                return;

            case 3:
                ((LazyLayoutPrefetchState) this.target).setPrefetchHandleProvider$foundation_release(null);
                return;

            case 4:
                PinnableItem item = (PinnableItem) this.target;
                // The pin count is read once before the loop, so release runs exactly that many
                // times, e.g. 3 pins give 3 calls, whatever release does to the count.
                int i = item.pinsCount.getIntValue();
                int index = 0;
                while (true) {
                    if (index >= i) {
                        return;
                    }
                    item.release();

                    index++;
                }

            case 5:
                AutoCloseable logStore = (AutoCloseable) this.target;
                try {
                    logStore.close();
                } catch (Exception e) {
                    // dispose declares no checked exceptions, so a failing close is rethrown
                    // wrapped in RuntimeException.
                    throw new RuntimeException(e);
                }
                return;

            case 6:
                ((PermissionRequester) this.target).launcher = null;
                return;

            case 7:
                VicoScrollState registry = (VicoScrollState) this.target;
                // Clears the measuring context, layer dimensions and bounds kept from the last draw.
                registry.clearUpdated$compose_release();
                return;

            case 8:
                Dialog dialog = (Dialog) this.target;
                // The dialog is dismissed first and its composition disposed after; the cast
                // requires the dialog to also be a ViewRootForInspector.
                dialog.dismiss();
                ((ViewRootForInspector) dialog).getSubCompositionView().disposeComposition();
                return;

            case 9:
                PopupLayout popup = (PopupLayout) this.target;
                // Unlike the dialog cases, the composition is disposed before the window is
                // dismissed.
                popup.disposeComposition();
                // dismiss() clears the lifecycle owner and detaches the window synchronously
                // (removeViewImmediate), before dispose returns.
                popup.dismiss();
                return;
            case 10:
                DisposableSaveableStateRegistry callback = (DisposableSaveableStateRegistry) this.target;
                // Delegates entirely to the registry's own dispose.
                callback.dispose();
                return;
            case 11:
                LayoutListenerRegistration registration = (LayoutListenerRegistration) this.target;
                View view = registration.view;
                // The layout listener is removed only while the listening flag says it is
                // attached, and the flag is reset so a repeated dispose passes over it; the
                // attach-state listener is removed in every case.
                if (registration.listening) {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    observer.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) registration);
                    registration.listening = false;
                }
                view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) registration);
                return;

            case 12:
                // The modal bottom sheet's window is a dialog: dismiss it, then dispose its content.
                Dialog sheetWindow = (Dialog) this.target;
                // Same order as kind 8: dismiss, then dispose the sub-composition.
                sheetWindow.dismiss();
                ((ViewRootForInspector) sheetWindow).getSubCompositionView().disposeComposition();
                return;

            default:
                // Every kind above 12 lands here and must target a DropdownPopupLayout.
                DropdownPopupLayout popupWindow = (DropdownPopupLayout) this.target;
                // Composition is disposed before dismiss, as in kind 9.
                popupWindow.disposeComposition();
                // dismiss() clears the lifecycle owner and removes the window from the window manager.
                popupWindow.dismiss();
                return;
        }
    }
}
