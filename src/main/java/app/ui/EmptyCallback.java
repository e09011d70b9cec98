package app.ui;

// A listener that does nothing
public final class EmptyCallback implements k6.b_2 {
    /**
     * The int argument is ignored and nothing is stored.
     */
    public EmptyCallback(int i) {
    }
}
