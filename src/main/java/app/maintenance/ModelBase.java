package app.maintenance;

/**
 * Empty abstract base that declares no members for subclasses to implement.
 */
public abstract class ModelBase {
}
