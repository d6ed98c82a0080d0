package app.proto;

import eval.Scope;

public abstract interface RequestBuilder2 {
    public abstract Scope buildRequest(Request value);
}
