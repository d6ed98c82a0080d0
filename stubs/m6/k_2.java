// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package m6;

public class k_2 {
    public o5.b_2 o;
    public r5.m_2 p;
}
