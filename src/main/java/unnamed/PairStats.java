/*
 * Keeps two independent sets of weighted running statistics, one for area values and one for time
 * values, each judged against its own threshold, 0.5 unless given. Samples arrive through
 * recordArea and recordTime with timeDelta as the weight, and endRun marks a break so the next
 * sample begins a new streak while the longest one is kept. RunningStats builds a weighted
 * average, min, max, the total weight at or above the threshold and the longest unbroken such
 * stretch. Both classes are Serializable so the whole object can be put into a Bundle.
 */
package unnamed;

import java.io.Serializable;

public class PairStats implements Serializable {
    private RunningStats areaStats;
    private RunningStats timeStats;

    public PairStats() {
        this(0.5D, 0.5D);
    }

    public PairStats(double areaMin) {
        this(areaMin, 0.5D);
    }

    public PairStats(double areaMin, double timeMin) {
        this.areaStats = new RunningStats(areaMin);
        this.timeStats = new RunningStats(timeMin);
        // The RunningStats constructor sets only the threshold, so this call gives min its
        // starting value of 1 and clears the rest.
        resetAll();
    }

    void resetAll() {
        this.areaStats.resetStats();
        this.timeStats.resetStats();
    }

    void recordArea(double timeDelta, double value) {
        this.areaStats.update(timeDelta, value);
    }

    void endRun() {
        this.areaStats.endStreak();
        this.timeStats.endStreak();
    }

    void recordTime(double timeDelta, double value) {
        this.timeStats.update(timeDelta, value);
    }

    public RunningStats getAreaStats() {
        return this.areaStats;
    }

    public RunningStats getTimeStats() {
        return this.timeStats;
    }

    public static class RunningStats implements Serializable {

        private double threshold;
        private double min;
        private double max;
        private double weightedSum;
        private double totalWeight;
        private double average;
        private double lastValue;
        private double streak;
        private double viewableTime;
        private double maxStreak;
        private int count;

        public RunningStats(double threshold) {
            this.threshold = threshold;
        }

        /**
         * Clears every figure, streak and maxStreak included. min starts at 1 and max at 0, so the
         * first value in 0..1 sets both.
         */
        public void resetStats() {
            this.count = 0;

            this.min = 1;
            this.max = 0;
            this.weightedSum = 0;

            this.totalWeight = 0;
            this.average = 0;

            this.lastValue = 0;

            this.viewableTime = 0;

            this.streak = 0;
            this.maxStreak = 0;
        }

        /**
         * With threshold 0.5, updates (1.0, 0.6), (2.0, 0.7), (1.0, 0.2), (0.5, 0.9) give
         * totalWeight 4.5, weightedSum 2.65, average about 0.589, viewableTime 3.5, streak 3.0
         * then 0 then 0.5, and maxStreak 3.0.
         */
        public void update(double weight, double value) {
            this.count ++;

            this.totalWeight += weight;

            this.lastValue = value;
            this.weightedSum += value * weight;
            // A first update with weight 0 makes average NaN, as 0 is divided by 0.
            this.average = this.weightedSum / this.totalWeight;


            this.min = Math.min(this.min, value);
            this.max = Math.max(this.max, value);

            // A value equal to the threshold counts as viewable.
            if (value >= this.threshold) {
                this.viewableTime += weight;
                this.streak += weight;

                this.maxStreak = Math.max(this.maxStreak, this.streak);

            } else {
                this.streak = 0;
            }
        }

        /**
         * Only the current streak is cleared; maxStreak and viewableTime keep their totals.
         */
        public void endStreak() {
            this.streak = 0;
        }

        public double getMin() {
            // min is still 1 before any update, so 0 is reported instead while count is 0.
            return this.count == 0 ? 0 : this.min;
        }

        public double getAverage() {
            return this.average;
        }

        public double getMax() {
            return this.max;
        }

        public double getTotalWeight() {
            return this.totalWeight;
        }

        public double getViewableTime() {
            return this.viewableTime;
        }

        public double getMaxStreak() {
            return this.maxStreak;
        }
    }

}
