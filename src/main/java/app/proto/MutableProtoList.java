package app.proto;

import java.util.List;

public abstract interface MutableProtoList extends List {
    public abstract Object getRaw(int index);

    public abstract List<?> getUnmodifiable();

    public abstract MutableProtoList makeImmutable();

    public abstract void writeTo(ByteString bytes);
}
