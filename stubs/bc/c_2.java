// Shim: shrunk name of material-components' shape CornerSize.
package bc;

public interface c_2 extends com.google.android.material.shape.CornerSize {
}
