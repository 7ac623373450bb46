/*
 * Exposes ViewParent.getParent as a function value, giving the parent's own parent or null.
 */
package app.camera2

val instance:(android.view.ViewParent) ->android.view.ViewParent? = android.view.ViewParent::getParent
