// Stand-in until app.di builds: the app's singleton component, named by TaskHolder only as a type.
// Delete this file when the real app.di.AppComponentImpl is written in src/main/java.
package app.di

class AppComponentImpl
