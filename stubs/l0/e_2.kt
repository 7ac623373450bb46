// Shim: shrunk name of a CameraX task the app only runs (a Runnable).
package l0

typealias e_2 = Runnable
