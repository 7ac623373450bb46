// Shim: the name the app's copy of androidx.startup's AppInitializer gives androidx.startup.Initializer.
package app.startup;

public interface ComponentInitializer extends androidx.startup.Initializer<Object> {
}
