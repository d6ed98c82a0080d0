/*
 * Builder for Config messages, starting from Config's default instance.
 */
package app.proto;

public final class PolicyBuilder extends ProtoBuilder<Config, PolicyBuilder> {
    public PolicyBuilder() {
        super(Config.defaultInstance());
    }
}
