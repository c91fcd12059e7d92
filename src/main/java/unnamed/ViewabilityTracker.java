/*
 * Samples how much of one View is visible and feeds that into overall statistics and into one
 * ViewabilityTest per TestConfig. Each update takes a time step, records a time value when one is
 * given, measures the view through ViewAreaMeasurer and passes the fraction to stats and every
 * test; pause ends the current runs in all of them. toBundle and the restoring constructor carry
 * this state across recreation, with saved test states matched to configs by position.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewabilityTracker {
    private PairStats stats;
    private final List<ViewabilityTest> tests;
    private final View view;

    public ViewabilityTracker(View view, List<TestConfig> configs) {
        this.view = view;
        this.tests = new ArrayList<>(configs.size());
        for (TestConfig config : configs) {
            this.tests.add(new ViewabilityTest(config));
        }
        // Uses the default threshold of 0.5 for both area and time.
        this.stats = new PairStats();
    }

    public ViewabilityTracker(View view, List<TestConfig> configs, Bundle state) {
        this.view = view;
        this.tests = new ArrayList<>(configs.size());
        ArrayList<Bundle> testBundles = state.getParcelableArrayList("TESTS");

        // Saved test states are paired with configs by index, so configs must come in the same
        // order, and testBundles must hold at least configs.size() entries or get throws.
        for (int i = 0; i < configs.size(); i++) {
            TestConfig config = configs.get(i);
            this.tests.add(new ViewabilityTest(config, testBundles.get(i)));
        }

        // Restored stats keep the thresholds they were saved with.
        this.stats = (PairStats) state.getSerializable("STATISTICS");
    }

    public void reset() {
        // Only the tracker's own stats are cleared; each test keeps its progress and ended state.
        stats.resetAll();
    }

    public void update(double timeDelta, double timeValue) {
        // A negative timeValue skips the time statistics, but the area is still recorded below.
        if (timeValue >= 0) {
            stats.recordTime(timeDelta, timeValue);
        }

        // One measurement per update, shared by stats and every test.
        double viewableRatio = ViewAreaMeasurer.measure(view, 0).getVisibleFraction();

        stats.recordArea(timeDelta, viewableRatio);
        for (ViewabilityTest test : tests) {
            test.update(timeDelta, viewableRatio);
        }
    }

    public void pause() {
        stats.endRun();
        for (ViewabilityTest test : tests) {
            test.pauseViewable();
        }
    }

    public PairStats getStats() {
        return stats;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("STATISTICS", stats);

        ArrayList<Bundle> testBundles = new ArrayList<>(tests.size());
        for (ViewabilityTest test : tests) {
            testBundles.add(test.toBundle());
        }
        bundle.putParcelableArrayList("TESTS", testBundles);
        return bundle;
    }
}
