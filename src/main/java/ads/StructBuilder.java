/*
 * Builds ChannelStats messages; each setter calls copyOnWrite before delegating to a static
 * ChannelStats mutator, so changes never reach the shared default instance or an already built
 * message.
 */
package ads;

import java.util.Map;

public final class StructBuilder extends com.google.protobuf.GeneratedMessageLite.Builder implements com.google.protobuf.MessageLiteOrBuilder {
    public final void putAllValues(Map map) {
        copyOnWrite();
        // Merges the entries into the message's mutable values map; as with Map.putAll, an
        // existing key takes the new value.
        ChannelStats.getMutableValuesMap((ChannelStats) this.instance).putAll(map);
    }

    public final void setMessage(ScanStage scanStage) {
        copyOnWrite();
        ChannelStats.setMessage((ChannelStats) this.instance, scanStage);
    }

    public final void setName(String str) {
        copyOnWrite();
        ChannelStats.setName((ChannelStats) this.instance, str);
    }

    public final void setKind(int i) {
        copyOnWrite();
        ChannelStats.setKind((ChannelStats) this.instance, i);
    }

    public StructBuilder(com.google.protobuf.GeneratedMessageLite defaultInstance) {
        super(defaultInstance);
    }
}
