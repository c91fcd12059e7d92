/*
 * Holds the fixed settings of one viewability test and the callback ViewabilityTest reports its
 * result to; useMaxStreak picks longest streak over total viewable time.
 */
package unnamed;

public abstract class TestConfig {
    public final double minVisibleFraction;
    public final double completeDuration;
    public final double minDuration;
    public final boolean useMaxStreak;

    public TestConfig(double minVisibleFraction, double minDuration, double completeDuration, boolean useMaxStreak) {
        this.minVisibleFraction = minVisibleFraction;
        this.minDuration = minDuration;
        this.completeDuration = completeDuration;
        this.useMaxStreak = useMaxStreak;
    }

    /**
     * Receives viewableStats when the test passed and testStats when it failed.
     */
    protected abstract void onFinished(boolean testComplete, boolean wasViewable, PairStats stats);
}
