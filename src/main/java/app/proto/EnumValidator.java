/*
 * Accepts an int when EnumNumbers.forNumber maps it to a nonzero result; INSTANCE is the shared
 * validator.
 */
package app.proto;

public final class EnumValidator implements Validator {
    public static final Validator INSTANCE;

    static {
        INSTANCE = new EnumValidator();
    }

    @Override
    public final boolean isValid(int number) {
        return EnumNumbers.forNumber(number) != 0;
    }
}
