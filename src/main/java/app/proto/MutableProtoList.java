/*
 * List whose raw elements can be read, frozen, viewed read-only or written to a ByteString.
 */
package app.proto;

import java.util.List;

public interface MutableProtoList extends List {
    Object getRaw(int index);

    List<?> getUnmodifiable();

    MutableProtoList makeImmutable();

    void writeTo(ByteString bytes);
}
