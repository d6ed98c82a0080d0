/*
 * Two boolean switches: whether a feature is on and whether it is suppressed.
 */
package app.proto;

public interface ToggleProvider {
    boolean isEnabled();

    boolean isSuppressed();
}
