package app.util;

/** Another name of strings.StringFactory. */
public class StringFactory extends strings.StringFactory {
}
