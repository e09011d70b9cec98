// Stand-in for ExoPlayer's DefaultMediaSourceFactory: the data source factory the player opens media through.
package d5;

public final class m_2 {
    public final a6.k_2 dataSourceFactory;

    /**
     * extractorsFactory is ignored here, while ExoPlayer's factory uses it for progressive media.
     */
    public m_2(a6.k_2 dataSourceFactory, g4.j_2 extractorsFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }
}
