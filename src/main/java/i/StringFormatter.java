package i;

public class StringFormatter {

    public static String format(String prefix, int number) {
        return prefix + number;
    }
}
