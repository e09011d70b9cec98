// Stand-in for UMP's ConsentRequestParameters.Builder; b is "tag for under age of consent".
package g3;

public final class j_2 {
    /** The merged class's case; 4 is the consent parameters builder. */
    public final int kind;
    public boolean b;

    public j_2(int kind) {
        this.kind = kind;
    }
}
