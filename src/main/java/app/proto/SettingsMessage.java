/*
 * Message with a name, an enabled switch, and optional Policy and Config sub-messages, tracking
 * set fields in a bit field. dispatch serves the message runtime's operation codes, and the
 * sub-message getters fall back to default instances when a field is unset.
 */
package app.proto;

public final class SettingsMessage extends ProtoMessage<SettingsMessage, SettingsMessageBuilder> implements DynamicMessage {
    private static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 policy, 2 config, 4 enabled, 8 name; in this class only setName sets a bit.
     */
    private int flags;
    private String name = "";
    private boolean enabled;
    private Policy policy;
    private Config config;

    static {
        SettingsMessage message = new SettingsMessage();
        DEFAULT_INSTANCE = message;
        ProtoMessage.registerDefaultInstance(SettingsMessage.class, message);
    }

    @Override
    public final Object dispatch(int op, Object arg0, Object arg1) {
        switch (op) {
            // Same op-code mapping as EventBatch: 1 byte 1, 3 schema info, 4 new message, 5
            // builder, 6 default instance, any other null.
            case 1:
                return (byte) 1;
            case 3: {
                Object[] objectsToFind = new Object[] { "", "", "", "", "" };
                SettingsMessage defaultInstance = DEFAULT_INSTANCE;
                return new ProtoInfo(defaultInstance, "", objectsToFind);
            }
            case 4:
                return new SettingsMessage();
            case 5:
                return new SettingsMessageBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public final boolean hasPolicy() {
        return (this.flags & 1) != 0;
    }

    public final String getName() {
        return this.name;
    }

    /**
     * Sets bit 8 even when the value equals the default, so hasName reports a call to setName, not
     * a change in the value.
     */
    public static void setName(SettingsMessage message, String name) {
        message.flags |= 8;
        message.name = name;
    }

    public final boolean hasName() {
        return (this.flags & 8) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasEnabled() {
        return (this.flags & 4) != 0;
    }

    /**
     * A null field means unset; the shared Policy default is returned instead, while hasPolicy
     * reports whether bit 1 is set.
     */
    public final Policy getPolicy() {
        Policy policy = this.policy;
        return policy == null ? Policy.getDefaultInstance() : policy;
    }

    public final boolean hasConfig() {
        return (this.flags & 2) != 0;
    }

    /**
     * Same null fallback as getPolicy, with hasConfig reporting bit 2.
     */
    public final Config getConfig() {
        Config config = this.config;
        return config == null ? Config.getDefaultInstance() : config;
    }

    public static SettingsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as defaultInstance().
     */
    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
