// Stand-in for the ExoPlayer builder's supplier lambdas: hands back the object it was made with (kind 0 the track selector, 1 the media source factory).
package b4;

import java.util.function.Supplier;

public final class u_2 implements Supplier<Object> {
    private final Object value;

    public u_2(Object value, int kind) {
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
