package strings;

public class StringFactory {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
