// Shim for R8's name of dagger.internal.Provider, the provider type of the app's generated graph
// (app.di); a real interface so that Java classes can implement it.
package app.inject

interface InjectProvider<T> : dagger.internal.Provider<T>
