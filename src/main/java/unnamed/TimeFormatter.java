/*
 * Turns millisecond durations into m:ss or h:m:ss labels and maps between play position and a
 * 0–100 seek-bar scale, both truncated to whole seconds.
 */
package unnamed;

public class TimeFormatter {
    public String formatDuration(long duration) {
        String finalTimerString = "";
        String secondsString = "";

        // Convert total duration into time
        int hours = (int) (duration / (1000 * 60 * 60));
        // Example: 3725000 ms gives 1 hour, 2 minutes and 5 seconds, which becomes "1:2:05";
        // minutes are not zero-padded.
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        // Add hours if there
        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        // Prepending 0 to seconds if it is one digit
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutes + ":" + secondsString;


        // return timer string
        return finalTimerString;
    }

    public int getProgressPercent(long currentDuration, long totalDuration) {
        Double percentage = (double) 0;

        // Both values are truncated to whole seconds first, e.g. 45500 of 180000 ms gives 45 /
        // 180, which is 25 percent.
        long currentSeconds = (int) (currentDuration / 1000);
        long totalSeconds = (int) (totalDuration / 1000);

        // calculating percentage
        percentage = (((double) currentSeconds / totalSeconds) * 100);

        // return percentage
        return percentage.intValue();
    }

    public int getSeekPosition(int progress, int totalDuration) {
        int currentDuration = 0;
        totalDuration = totalDuration / 1000;
        // Example: progress 25 with 180500 ms gives 180 s, then 45 s, returned as 45000 ms.
        currentDuration = (int) ((((double) progress) / 100) * totalDuration);

        // return current duration in milliseconds
        return currentDuration * 1000;
    }
}
