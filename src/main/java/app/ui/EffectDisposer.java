package app.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.DisposableEffectResult;

import java.util.concurrent.CopyOnWriteArrayList;

import activitycore.CancelHandle;
import activityhost.BackCallback;
import activityhost.LauncherHolder;
import activityresult.ResultLauncher;
import base.EmptyResult;
import callbacks.CallbackRegistry;
import composeui.DisposeCallback;
import coroutinejobs.DeferredJob;
import dialogs.ComposeDialog;
import dialogs.PopupView;
import layoutstate.LayoutStateHolder;
import layoutstate.PinnableItem;
import logging.LogStore;
import app.permission.PermissionRequester;
import popups.PopupWindowView;
import app.ui2.ComposeScreens;
import uikit.BottomSheetWindow;
import uikit.LayoutListenerRegistration;

/**
 * One DisposableEffect result covering many kinds. The target must match the type its kind casts
 * to, or dispose throws ClassCastException.
 */
public final class EffectDisposer implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public EffectDisposer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void dispose() {
        switch (this.kind) {
            case 0:
                // Cancels any running connect job and clears the field so the next effect does not
                // see a stale job.
                ObdScanViewModel target = (ObdScanViewModel) this.target;
                DeferredJob job = target.connectJob;
                if (job != null) {
                    job.cancel(null);
                }
                target.connectJob = null;
                return;

            case 1:
                ResultLauncher launcher = ((LauncherHolder) this.target).launcher;
                EmptyResult unregistered;
                if (launcher != null) {
                    launcher.unregister();
                    unregistered = EmptyResult.INSTANCE;
                } else {
                    unregistered = null;
                }
                // Disposing before the launcher was set fails loudly instead of doing nothing.
                if (unregistered == null) {
                    throw new IllegalStateException("Launcher has not been initialized");
                }
                return;

            case 2:
                // Iterating a CopyOnWriteArrayList walks a snapshot, so cancel callbacks may
                // change the list without breaking this loop.
                for (CancelHandle handle : (CopyOnWriteArrayList<CancelHandle>) ((BackCallback) this.target).cancellables) {
                    handle.cancel();
                }
                return;

            case 3:
                ((LayoutStateHolder) this.target).current = null;
                return;

            case 4:
                PinnableItem item = (PinnableItem) this.target;
                // Count is read once before the loop, so release runs as many times as pins
                // existed at dispose, e.g. 3 pins give 3 releases.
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
                LogStore logStore = (LogStore) this.target;
                logStore.close();
                return;

            case 6:
                ((PermissionRequester) this.target).launcher = null;
                return;

            case 7:
                CallbackRegistry registry = (CallbackRegistry) this.target;
                registry.primaryListener = null;
                registry.secondaryListener = null;
                registry.tertiaryListener = null;
                return;

            case 8:
                ComposeDialog dialog = (ComposeDialog) this.target;
                dialog.dismiss();
                dialog.layout.disposeContent();
                return;

            case 9:
                PopupView popup = (PopupView) this.target;
                popup.disposeContent();
                androidx.lifecycle.v0_2.j(popup, null);
                // removeViewImmediate detaches the window synchronously, before dispose returns.
                popup.windowManager.removeViewImmediate(popup);
                return;
            case 10:
                DisposeCallback callback = (DisposeCallback) this.target;
                callback.onDispose.invoke();
                return;
            case 11:
                LayoutListenerRegistration registration = (LayoutListenerRegistration) this.target;
                View view = registration.view;
                // The layout listener is removed only while registered. Clearing the flag keeps a
                // repeat dispose from removing it again.
                if (registration.listening) {
                    ViewTreeObserver observer = view.getViewTreeObserver();
                    observer.removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) registration);
                    registration.listening = false;
                }
                // The attach listener is removed whether or not layout listening was active.
                view.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) registration);
                return;

            case 12:
                BottomSheetWindow sheetWindow = (BottomSheetWindow) this.target;
                sheetWindow.disposeContent();
                androidx.lifecycle.v0_2.j(sheetWindow, null);
                ComposeScreens.setSavedStateOwner(sheetWindow, null);
                // Detaches this window's layout listener from the anchor before the window leaves
                // the window manager.
                sheetWindow.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) sheetWindow);
                sheetWindow.windowManager.removeViewImmediate((View) sheetWindow);
                return;

            default:
                // Every kind above 12 lands here and must target a PopupWindowView.
                PopupWindowView popupWindow = (PopupWindowView) this.target;
                popupWindow.disposeContent();
                androidx.lifecycle.v0_2.j(popupWindow, null);

                popupWindow.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) popupWindow);
                popupWindow.windowManager.removeViewImmediate((View) popupWindow);
                return;
        }
    }
}
