/*
 * Produces a Scope from a Request value; PayloadHolder implements it by binding the value in a
 * child scope.
 */
package app.proto;

import eval.Scope;

public interface RequestBuilder2 {
    Scope buildRequest(Request value);
}
