/*
 * Stateless singleton for a granted permission; without an equals override, compare against
 * INSTANCE.
 */
package app.permission;

public final class GrantedResult implements PermissionResult {
    public static final GrantedResult INSTANCE = new GrantedResult();
}
