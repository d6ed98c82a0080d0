/*
 * Base for a start-and-length span whose subclasses decide how a Visitor handles it.
 */
package app.core;

import app.visitor.Visitor;

public abstract class Mapping {
    public final int start;
    public final int length;

    public Mapping(int start, int length) {
        this.start = start;
        this.length = length;
    }

    public abstract void apply(Visitor visitor);
}
