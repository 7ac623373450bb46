/*
 * Abstract base whose subclasses implement execute to produce a LoginMode.
 */
package app.flow.state;

public abstract class ImageRequestBase {
    public abstract LoginMode execute();
}
