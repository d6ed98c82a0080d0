/*
 * Per-type message operations: creation, equality, hashing, size, writing, freezing,
 * initialization checks, and merging from bytes or from another message.
 */
package app.proto;

public interface MessageSchema<T> {
    boolean equals(T first, T second);

    int getSerializedSize(T message);

    int hashCode(T message);

    boolean isInitialized(T message);

    T newInstance();

    void writeTo(T message, Writer writer);

    void makeImmutable(T message);

    void mergeFrom(T message, byte[] data, int offset, int limit, RegistryLite registry);

    void mergeFrom(T message, T other);
}
