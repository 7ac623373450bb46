/*
 * Mutates an ItemsMessage under construction: each setter first calls copyOnWrite so the edit
 * lands on the builder's own copy, then hands it to a static ItemsMessage setter.
 */
package ads;

import java.util.ArrayList;

public final class ItemsBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public final void setItems(ArrayList list) {
        copyOnWrite();
        ItemsMessage.setItems((ItemsMessage) this.instance, list);
    }

    public final void setDetail(ColumnPolicy columnPolicy) {
        copyOnWrite();
        ItemsMessage.setDetail((ItemsMessage) this.instance, columnPolicy);
    }

    public ItemsBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
