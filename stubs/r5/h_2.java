// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package r5;

public class h_2 {
}
