// Shim for R8's name of javax.inject.Provider, as a Java interface so that Java classes implement it.
package mh;

public interface a_2<T> extends javax.inject.Provider<T> {
}
