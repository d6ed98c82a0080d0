/*
 * Serializable holder for a Throwable whose equality follows NullChecks.objectsEqual on the held
 * throwables and whose text reads like "Failure(java.io.IOException: x)".
 */
package common;

import java.io.Serializable;

import checks.NullChecks;

public final class Failure implements Serializable {
    public final Throwable throwable;

    public Failure(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Failure) &&
                NullChecks.objectsEqual(throwable, ((Failure) obj).throwable);
    }

    @Override
    public int hashCode() {
        return throwable.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("Failure(").append(throwable).append(')').toString();
    }
}
