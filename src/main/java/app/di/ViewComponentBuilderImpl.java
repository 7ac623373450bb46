/*
 * Builds view components for both plain views and views inside fragments, and also offers two
 * keyboard helpers that act on the stored view. view(...) must be called with a non-null view
 * before build(). Both keyboard helpers do nothing while no view is stored.
 */
package app.di;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.ui5.DiagnosticUiHelpers;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import views.ViewRunnable;

public class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {

    public View view;

    public ViewComponentBuilderImpl(View view) {
        this.view = view;
    }

    public ViewComponentBuilderImpl() {}

    // Serves both builder interfaces.
    @Override
    public ViewComponentBuilderImpl view(
            final View view
    ) {
        // getClass() throws NullPointerException on a null view, so this setter never stores null.
        view.getClass();
        this.view = view;
        return this;
    }

    // Serves both builder interfaces.
    @Override
    public ViewComponentImpl build() {
        DiagnosticUiHelpers.requireSet(this.view, View.class);
        // The returned component keeps no reference to the view; it is only checked here.
        return new ViewComponentImpl();
    }

    public void hideKeyboard() {
        final View v = this.view;
        if (v != null) {
            // Hides the soft keyboard for the view's window, with flags 0.
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    public void focusAndShowKeyboard() {
        final View v = this.view;
        if (v != null) {
            View target;
            // Edit-mode and text-editor views take focus themselves; otherwise the view that
            // already has focus in the hierarchy becomes the target.
            if (v.isInEditMode() || v.onCheckIsTextEditor()) {
                v.requestFocus();
                target = v;
            } else {
                target = v.getRootView().findFocus();
            }
            if (target == null) {
                // Falls back to the window's content view when nothing in the hierarchy has focus.
                target = v.getRootView().findViewById(android.R.id.content);
            }
            // The runnable is posted only when the target's window has focus, so a call made from
            // an unfocused window has no effect.
            if (target != null && target.hasWindowFocus()) {
                target.post(new ViewRunnable(target, 0));
            }
        }
    }
}
