// Stand-in for the Firebase Realtime Database: the "realtime" tree of the backend data file.
package realtime;

public final class RealtimeDb {
    private static final RealtimeDb instance = new RealtimeDb();

    private RealtimeDb() {
    }

    public static RealtimeDb getInstance() {
        return instance;
    }

    public m9.c_2 getRoot() {
        return new m9.c_2("");
    }
}
