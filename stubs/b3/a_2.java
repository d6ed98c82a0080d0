// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package b3;

public class a_2 {
}
