/*
 * Version number of three components, each limited to 0–255 and packed into one int. Comparison,
 * equality and hashing all use that packed value, so two versions equal by comparison are also
 * equal by equals and share a hash code. The constructor rejects any component outside the range
 * with IllegalArgumentException.
 */
package common;

import checks.NullChecks;

public final class Version implements Comparable {

    /**
     * Packs to (1 << 16) + (4 << 8) + 32 = 66592.
     */
    public static final Version DEFAULT = new Version(1, 4, 32);

    public final int major;
    public final int minor;
    public final int patch;
    public final int comparable;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean inRange = false;
        // Each component must fit in 8 bits; a minor of 256 would carry into the major's bits and
        // make 1.256.0 pack the same as 2.0.0.
        if (0 <= major && major < 256 && 0 <= minor && minor < 256 && 0 <= patch && patch < 256) {
            inRange = true;
        }
        if (inRange) {
            // Packs the three components into one comparable int
            this.comparable = (major << 16) + (minor << 8) + patch;
        } else {
            throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
        }
    }

    @Override
    public int compareTo(Object obj) {
        // A non-Version argument fails this cast with ClassCastException; null passes the cast and
        // is then rejected by NullChecks.
        Version other = (Version) obj;
        NullChecks.checkParameterNotNull(other, "other");
        // Packed values stay below 2^24, so the subtraction cannot overflow: 1.4.32 against 1.5.0
        // gives 66592 - 66816 = -224.
        return this.comparable - other.comparable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        Version other = null;
        if (obj instanceof Version) {
            other = (Version) obj;
        }
        if (other != null) {
            return this.comparable == other.comparable;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.comparable;
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }
}
