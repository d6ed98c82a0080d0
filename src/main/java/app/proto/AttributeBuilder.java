/*
 * Builder for Attribute messages that starts from Attribute's default instance.
 */
package app.proto;

import support.ConstructorTag;

public final class AttributeBuilder extends ProtoBuilder<Attribute, AttributeBuilder> {
    public AttributeBuilder(ConstructorTag tag) {
        super(Attribute.defaultInstance());
    }
}
