// Stand-in for an internal type of the Play services library, as the library-internal files call it.
package q5;

public class b0_2 {
}
