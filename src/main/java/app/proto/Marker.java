package app.proto;

public abstract interface Marker {
}
