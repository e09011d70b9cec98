// Stand-in for UMP's OnConsentInfoUpdateSuccessListener.
package r8;

public interface e_2 {
    /** Called on the main looper once the consent information is updated. */
    void onConsentInfoUpdateSuccess();
}
