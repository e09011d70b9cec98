// Stand-in for UMP's failure listeners (consent info update, form load); the stand-in's requests don't fail, so nothing is called.
package r8;

public interface d_2 {
}
