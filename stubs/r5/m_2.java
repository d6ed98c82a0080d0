// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package r5;

public class m_2 {
    public o5.b_2 p;
    public h_2 r() { return null; }
}
