// Shim: public doors to androidx.core's package-private PathParser.PathDataNode constructors, which the
// app's merged copy of PathParser (AssessmentComposables.parsePathData/copyPathNodes) calls.
package androidx.core.graphics;

public final class PathDataNodes {
    public static PathParser.PathDataNode of(char type, float[] params) {
        return new PathParser.PathDataNode(type, params);
    }

    public static PathParser.PathDataNode copy(PathParser.PathDataNode node) {
        return new PathParser.PathDataNode(node);
    }
}
