/*
 * Read access to the repeated values field as a list.
 */
package ads;

import java.util.List;

public interface ValueList extends com.google.protobuf.MessageLiteOrBuilder {

    List getValuesList();
}
