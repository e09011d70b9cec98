// Stand-in for AndroidX Openable: a layout that opens and closes (the drawer).
package r0;

public interface c_2 {
    boolean isOpen();

    void close();
}
