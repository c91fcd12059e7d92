/*
 * Checks viewability over real views laid out in an activity. ViewAreaMeasurer gives a view's
 * visible fraction, and ViewabilityTracker takes one sample per update into PairStats and lets
 * each TestConfig finish. Rec records every onFinished call, so a test can see when and how it
 * ended. Trackers are driven in one-second steps, and their state must survive a Bundle written to
 * a Parcel and read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import brarazo.djnamemixer.MainActivity12;

@RunWith(RobolectricTestRunner.class)
public class ViewabilityTrackerTest {
    /**
     * The tests treat complete as the viewable seconds needed and streak as counting the longest
     * unbroken run instead of the total.
     */
    static class Rec extends TestConfig {
        final List<Object[]> calls = new ArrayList<>();

        Rec(double minVisible, double minDuration, double complete, boolean streak) {
            super(minVisible, minDuration, complete, streak);
        }

        @Override
        protected void onFinished(boolean testComplete, boolean wasViewable, PairStats stats) {
            calls.add(new Object[]{testComplete, wasViewable, stats});
        }

        /**
         * Fails on a second call or on a timeout, so a test counts as passed only when it was told
         * exactly once, complete and viewable.
         */
        PairStats passed() {
            assertEquals(1, calls.size());
            assertEquals(true, calls.get(0)[0]);
            assertEquals(true, calls.get(0)[1]);
            return (PairStats) calls.get(0)[2];
        }
    }

    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(MainActivity12.class).setup().get();

    /**
     * A negative leftMargin pushes the view partly off the left edge. Idling the main looper runs
     * layout so the view has its size before it is measured.
     */
    private View shown(int w, int h, int leftMargin) {
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.leftMargin = leftMargin;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, params);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void run(ViewabilityTracker tracker, int seconds) {
        // The -1 adds no time value: after many such calls, one update(1, 0.7) leaves the time
        // stats with total weight 1.
        for (int i = 0; i < seconds; i++) tracker.update(1, -1);
    }

    private static Bundle parcelled(Bundle state) {
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the Bundle's first byte.
        parcel.setDataPosition(0);
        Bundle back = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Needed so the Parcelables inside can be read back with the test's classes.
        back.setClassLoader(ViewabilityTrackerTest.class.getClassLoader());
        return back;
    }

    /** A tracker over a real view passes its tests on viewable time and on the longest run, also after a restore. */
    @Test
    public void trackerPassesTestsOverRealViewAndContinuesAfterRestore() {
        View view = shown(100, 100, 0);
        assertEquals(1.0, ViewAreaMeasurer.measure(view, 0).getVisibleFraction(), 1e-9);
        Rec total = new Rec(0.5, 10, 3, false), longest = new Rec(0.5, 10, 3, true);
        ViewabilityTracker tracker = new ViewabilityTracker(view, Arrays.<TestConfig>asList(total, longest));
        run(tracker, 2);
        tracker.pause();

        Rec total2 = new Rec(0.5, 10, 3, false), longest2 = new Rec(0.5, 10, 3, true);
        // The restored tracker keeps the 2 viewable seconds but reports to new Recs, so the first
        // pair must stay untold.
        tracker = new ViewabilityTracker(view, Arrays.<TestConfig>asList(total2, longest2), parcelled(tracker.toBundle()));
        assertEquals(2, tracker.getStats().getAreaStats().getViewableTime(), 1e-9);
        run(tracker, 1);
        assertEquals(3, total2.passed().getAreaStats().getViewableTime(), 1e-9);
        // Pause ended the earlier run at 2, so the restored run is only 1 here. Two more seconds
        // reach 3.
        assertTrue(longest2.calls.isEmpty());
        run(tracker, 2);
        assertEquals(3, longest2.passed().getAreaStats().getMaxStreak(), 1e-9);
        // total2 is told only once, though updates go on after it passed.
        assertEquals(1, total2.calls.size());
        assertTrue(total.calls.isEmpty() && longest.calls.isEmpty());
    }

    /** Hidden, zero-size, partly off-screen and inset views measure what is visible. */
    @Test
    public void measurerGivesVisibleFraction() {
        View view = shown(100, 100, 0);
        // An inset of 10 on each side leaves 80 by 80, and 6400 / 10000 is 0.64.
        assertEquals(0.64, ViewAreaMeasurer.measure(view, 10).getVisibleFraction(), 1e-9);
        // A margin of -50 leaves 50 of the 100 columns visible, which gives 0.5.
        assertEquals(0.5, ViewAreaMeasurer.measure(shown(100, 100, -50), 0).getVisibleFraction(), 1e-9);
        // A zero-area view measures 0, not NaN, which would fail this exact check.
        assertEquals(0, ViewAreaMeasurer.measure(shown(0, 100, 0), 0).getVisibleFraction(), 0);
        view.setVisibility(View.INVISIBLE);
        assertEquals(0, ViewAreaMeasurer.measure(view, 0).getVisibleFraction(), 0);
    }

    /** A test times out unpassed after minDuration with nothing viewable, unless minDuration is negative. */
    @Test
    public void hiddenViewTimesOutUnlessMinDurationIsNegative() {
        View view = shown(100, 100, 0);
        view.setVisibility(View.GONE);
        Rec timed = new Rec(0.5, 2, 1, false), untimed = new Rec(0.5, -1, 1, false);
        ViewabilityTracker tracker = new ViewabilityTracker(view, Arrays.<TestConfig>asList(timed, untimed));
        run(tracker, 2);
        assertTrue(timed.calls.isEmpty());
        // The timeout comes once elapsed time passes minDuration: at 2 seconds it is equal, and at
        // 3 the test ends, complete but not viewable.
        run(tracker, 1);
        assertEquals(1, timed.calls.size());
        assertEquals(true, timed.calls.get(0)[0]);
        assertEquals(false, timed.calls.get(0)[1]);
        assertEquals(3, ((PairStats) timed.calls.get(0)[2]).getAreaStats().getTotalWeight(), 1e-9);
        // With minDuration -1, eight hidden seconds still bring no timeout.
        run(tracker, 5);
        assertTrue(untimed.calls.isEmpty());

        view.setVisibility(View.VISIBLE);
        // One visible second meets complete = 1. timed already ended and is not told again.
        run(tracker, 1);
        assertEquals(1, untimed.passed().getAreaStats().getViewableTime(), 1e-9);
        assertEquals(1, timed.calls.size());
    }

    /** A low value or pause() breaks the run; reset() clears the tracker's figures, longest run included. */
    @Test
    public void runsBreakOnLowValueAndPauseAndResetClearsThem() {
        View view = shown(100, 100, 0);
        Rec longest = new Rec(0.5, -1, 3, true);
        ViewabilityTracker tracker = new ViewabilityTracker(view, Arrays.<TestConfig>asList(longest));
        run(tracker, 2);
        view.setVisibility(View.INVISIBLE);
        run(tracker, 1);
        view.setVisibility(View.VISIBLE);
        run(tracker, 2);
        tracker.pause();
        // Pause ended the run of 2, so these seconds start a new run and the longest stays 2. One
        // more second below makes 3.
        run(tracker, 2);
        assertTrue(longest.calls.isEmpty());
        assertEquals(2, tracker.getStats().getAreaStats().getMaxStreak(), 1e-9);
        run(tracker, 1);
        assertEquals(3, longest.passed().getAreaStats().getMaxStreak(), 1e-9);

        tracker.update(1, 0.7);
        assertEquals(1, tracker.getStats().getTimeStats().getTotalWeight(), 1e-9);
        // After reset, a single second gives streak 1 and viewable time 1, and the earlier time
        // value is gone. longest is not told again.
        tracker.reset();
        run(tracker, 1);
        PairStats.RunningStats area = tracker.getStats().getAreaStats();
        assertEquals(1, area.getMaxStreak(), 1e-9);
        assertEquals(1, area.getViewableTime(), 1e-9);
        assertEquals(0, tracker.getStats().getTimeStats().getTotalWeight(), 0);
        assertEquals(1, longest.calls.size());
    }

    /** Running statistics weight values by time, keep min, max, viewable time and runs per threshold, min 0 before any value. */
    @Test
    public void pairStatsWeighValuesAgainstTheirOwnThresholds() {
        // Each side has its own threshold. Area gets 0.2 for 1 s and 0.8 for 3 s, so its average
        // is (0.2 + 2.4) / 4 = 0.65, and only the 3 s reach 0.5. Time gets 0.8 for 2 s, which is
        // below 0.9, so its viewable time is 0.
        PairStats stats = new PairStats(0.5, 0.9);
        assertEquals(0, stats.getAreaStats().getMin(), 0);
        stats.recordArea(1, 0.2);
        stats.recordArea(3, 0.8);
        stats.recordTime(2, 0.8);
        PairStats.RunningStats area = stats.getAreaStats();
        assertEquals(0.65, area.getAverage(), 1e-9);
        assertEquals(0.2, area.getMin(), 1e-9);
        assertEquals(0.8, area.getMax(), 1e-9);
        assertEquals(4, area.getTotalWeight(), 1e-9);
        assertEquals(3, area.getViewableTime(), 1e-9);
        assertEquals(3, area.getMaxStreak(), 1e-9);
        assertEquals(0.8, stats.getTimeStats().getMin(), 1e-9);
        assertEquals(0, stats.getTimeStats().getViewableTime(), 0);
    }
}
