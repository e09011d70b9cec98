// Stand-in for AndroidX Openable: a layout that opens and closes (the drawer).
package r0;

public interface c_2 {
    void close();
}
