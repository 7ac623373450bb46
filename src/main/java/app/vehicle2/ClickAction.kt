package app.vehicle2

/** Action déclenchée par un clic dans les écrans véhicule. */
interface ClickAction : () -> Unit
