/*
 * Function registered under the name "silent"; invoking it ignores scope and arguments and returns
 * the function object itself.
 */
package app.proto;

import eval.Scope;

import java.util.List;

public final class SilentFunction extends NamedFunction {
    public SilentFunction() {
        super("silent");
    }

    @Override
    public final Request invoke(Scope scope, List<Request> args) {
        return this;
    }
}
