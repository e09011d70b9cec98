// Stand-in for the Mobile Ads OnInitializationCompleteListener.
package k6;

/**
 * The real listener's one method is abstract and takes an InitializationStatus; here it takes none
 * and does nothing by default.
 */
public interface b_2 {
    /** Called on the main looper once initialisation finished; listeners that don't care keep this. */
    default void a() {
    }
}
