/*
 * Shared stateless marker value whose text form is "kotlin.Unit".
 */
package common;

public final class UnitValue {
    public static final UnitValue UNIT = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
