// Stand-in for ExoPlayer's DataSource.Factory.
package a6;

public interface k_2 {
    /** createDataSource. */
    l_2 a();
}
