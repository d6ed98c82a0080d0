// Stand-in for an internal type of the mobile-ads library, as the library-internal files call it.
package t;

public class b_2 {
}
