package app.permission;

/** Résultat d'une demande de permission : accordée ({@link GrantedResult}) ou refusée ({@link DeniedResult}). */
public interface PermissionResult {
}
