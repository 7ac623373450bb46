/*
 * Passes its key straight to the superclass constructor and adds one static PipelineAdapter,
 * created once for the class.
 */
package app.maintenance;

import imaging.PipelineAdapter;
import rh.a_2;
import rh.h_2;

public final class SizedBufferHolder extends a_2 {

    public static final PipelineAdapter DEFAULT_SIZE = new PipelineAdapter(14);

    public SizedBufferHolder(h_2 key) {
        super(key);
    }
}
