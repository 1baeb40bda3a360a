/*
 * Holds a custom permission name as a compile-time string constant.
 */
package selletor.bmicalculator;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.exampledev.latest.indian.babynames.permission.C2D_MESSAGE";
    }
}
