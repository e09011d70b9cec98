// Stand-in for Firebase Auth's concrete user: b holds the user's info, b.a its id.
package j9;

public final class a0_2 extends i9.i_2 {
    public final Info b;

    public a0_2(String uid) {
        b = new Info(uid);
    }

    public static final class Info {
        /** The user id. */
        public final String a;

        Info(String uid) {
            a = uid;
        }
    }
}
