// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package o5;

public class g_2 extends Exception {
}
