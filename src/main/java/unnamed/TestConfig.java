package unnamed;

/**
 * Thresholds for one viewability test. onFinished runs when the test ends, with whether it passed.
 */
public abstract class TestConfig {
    public final double minVisibleFraction;
    public final double completeFraction;
    public final double minDuration;
    public final boolean useViewableStats;

    public TestConfig(double minVisibleFraction, double minDuration, double completeFraction, boolean useViewableStats) {
        this.minVisibleFraction = minVisibleFraction;
        this.minDuration = minDuration;
        this.completeFraction = completeFraction;
        this.useViewableStats = useViewableStats;
    }

    protected abstract void onFinished(boolean testComplete, boolean wasViewable, PairStats stats);
}
