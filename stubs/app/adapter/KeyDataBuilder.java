// Stand-in for an internal type of the crypto library, as the library-internal files call it.
package app.adapter;

public class KeyDataBuilder {
    public Object instance;
    public boolean needsCopy;
    public Object build() { return null; }
    public void copyOnWrite() { }
}
