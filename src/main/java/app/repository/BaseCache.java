/*
 * Declares an empty abstract class that can only be extended, never instantiated directly.
 */
package app.repository;

public abstract class BaseCache {
}
