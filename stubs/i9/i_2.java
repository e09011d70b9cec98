// Stand-in for Firebase Auth's user type.
package i9;

public abstract class i_2 {
}
