/*
 * Singleton marker that ImageRequest.build uses as data when none is set.
 */
package app.flow.state;

public final class NullRequestData {
    public static final NullRequestData INSTANCE = new NullRequestData();

    @Override
    public final String toString() {
        return "coil.request.NullRequestData";
    }
}
