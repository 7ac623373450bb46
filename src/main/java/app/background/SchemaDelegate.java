/*
 * Abstract callback set, each hook taking an f6.c_2 connection: creation, opening, pre- and
 * post-migration, downgrade and validation, plus int getters and a copy method. The version passed
 * to the constructor stays fixed for the instance.
 */
package app.background;

import java.io.IOException;

public abstract class SchemaDelegate {
    public final int version;

    public abstract SchemaDelegate copy();

    public abstract int getFlags();

    public abstract int getMinVersion();

    public abstract int getState();

    public abstract int getStatus();

    public abstract int getVersion();

    public abstract void onCreate(f6.c_2 connection);

    public abstract void onDowngrade(f6.c_2 connection) throws IOException;

    public abstract void onOpen(f6.c_2 connection);

    public abstract void onPostMigrate(f6.c_2 connection);

    public abstract void onPreMigrate(f6.c_2 connection);

    public abstract CameraSessionController validateSchema(f6.c_2 connection) throws IOException;

    public SchemaDelegate(int i) {
        this.version = i;
    }

    /**
     * Empties the builder in place; a null builder is ignored.
     */
    public static void clearBuilder(StringBuilder sb) {
        if (sb != null) {
            sb.delete(0, sb.length());
        }
    }
}
