/*
 * Runnable that a stub posts when an ad load can't run; when it runs it reads whichever listener
 * is set at that moment and reports failure code 0 with a fixed message and domain. Because the
 * lookup waits until run time, clearing the listener before the posted work runs means no report.
 */
package ads.client;

/**
 * Work posted after an ad load that can't run (no Google Play services): tells the listener the
 * load failed. Case 18: AdLoaderStub's loader; case 19: AdManagerStub's listener.
 */
public final class AdLoadFailureTask implements Runnable {

    public final Object target;
    public final int kind;

    public AdLoadFailureTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AdListener listener;
        switch (kind) {
            case 18:
                // The listener is read through the loader holder at run time, not captured when
                // the task was built.
                listener = ((AdLoaderStub) target).loader.listener;
                break;
            case 19:
                listener = ((AdManagerStub) target).listener;
                break;
            // Any other kind returns without a report.
            default:
                return;
        }
        // Nobody to tell when no listener was set before the posted work ran.
        if (listener != null) {
            listener.onAdFailedToLoad(0, "Google Play services is missing or out of date.", "com.google.android.gms.ads");
        }
    }
}
