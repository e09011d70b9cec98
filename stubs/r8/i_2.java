// Stand-in for UMP's OnConsentFormLoadSuccessListener.
package r8;

public interface i_2 {
    void onConsentFormLoadSuccess(c_2 consentForm);
}
