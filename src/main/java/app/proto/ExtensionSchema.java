/*
 * Abstract operations for clearing, finding and detecting extensions on a message, parameterized
 * by descriptor type.
 */
package app.proto;

public abstract class ExtensionSchema<T extends ExtensionDescriptor<T>> {
    public abstract void clearExtension(Object message);

    public abstract ExtensionEntry<T> findExtension(Object message);

    public abstract boolean hasExtensions(MessageInfo info);
}
