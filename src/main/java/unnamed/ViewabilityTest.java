/*
 * Runs one pass or fail viewability check over a stream of visible-fraction samples. Each update
 * goes into both testStats and viewableStats, which differ only in that pauseViewable ends runs in
 * viewableStats alone. The test ends at most once, failing when more than minDuration has passed
 * with no viewable time, or passing when the chosen reference reaches completeDuration; later
 * updates are ignored. toBundle and the Bundle constructor save and restore the flags and both
 * stats under matching keys.
 */
package unnamed;

import android.os.Bundle;

public class ViewabilityTest {
    private final TestConfig config;
    private boolean ended = false;
    private boolean passed = false;
    private boolean complete = false;

    private final PairStats testStats;
    private PairStats viewableStats;

    public ViewabilityTest(TestConfig config) {
        this.config = config;
        this.testStats = new PairStats(config.minVisibleFraction);
        this.viewableStats = new PairStats(config.minVisibleFraction);
    }

    public ViewabilityTest(TestConfig config, Bundle state) {
        this.config = config;
        this.testStats = (PairStats) state.getSerializable("testStats");
        this.viewableStats = (PairStats) state.getSerializable("viewableStats");
        this.ended = state.getBoolean("ended");
        this.passed = state.getBoolean("passed");
        this.complete = state.getBoolean("complete");
    }

    private void finish() {
        ended = true;
        complete = true;

        // complete is true on both outcomes, and since update returns early once ended is set,
        // onFinished is called at most once.
        PairStats relevantStats = passed ? viewableStats : testStats;

        config.onFinished(complete, passed, relevantStats);
    }


    public void pauseViewable() {
        if (!ended)
            viewableStats.endRun();
    }

    public void update(double timeDelta, double ratio) {
        if (this.ended) {
            return;
        }

        testStats.recordArea(timeDelta, ratio);
        viewableStats.recordArea(timeDelta, ratio);

        double reference = 0;
        // With useMaxStreak the test needs one unbroken stretch, which a pause restarts; otherwise
        // viewable time adds up across pauses.
        if (config.useMaxStreak) {
            reference = viewableStats.getAreaStats().getMaxStreak();

        } else {
            reference = viewableStats.getAreaStats().getViewableTime();
        }

        // The fail check runs first: with minDuration 2 and updates totalling 2.5 whose ratios all
        // stay below minVisibleFraction, reference is 0 and the test ends with passed false. A
        // negative minDuration turns this check off.
        if (config.minDuration >= 0 && testStats.getAreaStats().getTotalWeight() > config.minDuration && reference == 0) {
            finish();
            return;
        }

        // completeDuration is compared against the time held in reference.
        if (reference >= config.completeDuration) {
            // With completeDuration 1, useMaxStreak true and threshold 0.5, two updates of (0.5,
            // 0.8) bring maxStreak to 1.0, so the test passes on the second.
            passed = true;
            finish();
        }
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("viewableStats", viewableStats);
        bundle.putSerializable("testStats", testStats);

        bundle.putBoolean("ended", ended);
        bundle.putBoolean("passed", passed);
        bundle.putBoolean("complete", complete);

        return bundle;
    }
}
