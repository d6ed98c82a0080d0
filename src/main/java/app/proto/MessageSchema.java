package app.proto;

public abstract interface MessageSchema<T> {
    public abstract boolean equals(T first, T second);

    public abstract int getSerializedSize(T message);

    public abstract int hashCode(T message);

    public abstract boolean isInitialized(T message);

    public abstract T newInstance();

    public abstract void writeTo(T message, Writer writer);

    public abstract void makeImmutable(T message);

    public abstract void mergeFrom(T message, byte[] data, int offset, int limit, RegistryLite registry);

    public abstract void mergeFrom(T message, T other);
}
