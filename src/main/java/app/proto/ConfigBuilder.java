/*
 * Builder for ConfigMessage values, seeded with the ConfigMessage default instance.
 */
package app.proto;

public final class ConfigBuilder extends ProtoBuilder<ConfigMessage, ConfigBuilder> {
    public ConfigBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }
}
