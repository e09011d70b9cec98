// Stand-in for UMP's OnConsentFormDismissedListener.
package r8;

public interface b_2 {
    void a();
}
