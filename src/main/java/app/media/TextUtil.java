/*
 * Joins a string, a long and a string in one StringBuilder presized to initialCapacity.
 */
package app.media;

public final class TextUtil {

    public static String concatenate(int initialCapacity,String a,long b,String c){
       return  new StringBuilder(initialCapacity)
                .append(a)
                .append(b)
                .append(c)
                .toString();
    }
}
