package app.proto;

public interface ToggleFlags {
    boolean isEnabled();

    boolean isSuppressed();
}
