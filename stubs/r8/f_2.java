// Stand-in for UMP's ConsentRequestParameters, built from its builder.
package r8;

public final class f_2 {
    public final boolean tagForUnderAgeOfConsent;

    public f_2(g3.j_2 builder) {
        tagForUnderAgeOfConsent = builder.b;
    }
}
