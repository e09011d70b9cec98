// Stand-in for the compiler's string-concatenation helpers.
package a0;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder r(String start) {
        return new StringBuilder(start);
    }

    public static String z(String first, String second) {
        return first + second;
    }
}
