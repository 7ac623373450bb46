/*
 * Empty interface declaring no methods, so it can only serve as a type tag.
 */
package app.scan;

public interface ObdMarker {
}
