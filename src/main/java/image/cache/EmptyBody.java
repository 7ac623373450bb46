/*
 * Subclass of ia.e_2 that adds no fields and overrides nothing.
 */
package image.cache;

public final class EmptyBody extends ia.e_2 {
}
