/*
 * Kinds of field values, each carrying the boxed default a field of that kind starts with; ENUM
 * and MESSAGE carry null because no fixed default is stored for them.
 */
package app.proto;

public enum FieldType {

    INT(Integer.valueOf(0)),
    LONG(Long.valueOf(0)),
    FLOAT(Float.valueOf(0f)),
    DOUBLE(Double.valueOf(0d)),
    BOOLEAN(Boolean.valueOf(false)),
    STRING(""),
    BYTE_STRING(ByteString.EMPTY),
    ENUM(null),
    MESSAGE(null);

    public final Object defaultValue;

    FieldType(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
