/*
 * Time arithmetic for the player: it turns a seek-bar percentage into milliseconds, turns two
 * times into a percentage, and formats milliseconds as text. Every method drops leftover
 * milliseconds and works in whole seconds.
 */
package app.status;

public class ProgressUtil {
    public int calcPercentInt(int percentage, int milliseconds) {
        Double result = 0.0;
        // Example: 50% of 125,400 ms gives 125 s, then 62.5 s truncated to 62, returned as 62,000.
        int duration = (int) (milliseconds / 1000);
        result = (double) percentage / 100 * duration;
        int seconds = (int) result.intValue();
        seconds = seconds * 1000;
        return seconds;
    }

    public int calcPercent(long currentduration, long totalduration) {
        Double percentage = 0.0;
        // If both times are under one second the division is 0/0, and NaN.intValue() returns 0.
        long totalDuration = totalduration / 1000;
        long currentDuration = currentduration / 1000;
        totalDuration = (int) totalDuration;
        currentDuration = (int) currentDuration;
        percentage = ((double) currentDuration / totalDuration) * 100;
        return percentage.intValue();
    }

    public String formatTime(long milliseconds) {
        String finalTimerString = "";
        String secondsString = "";
        String minutesString;

        // Hours appear only when nonzero, and minutes are not padded; e.g. 3,725,000 ms gives
        // 1:2:05, and 65,000 ms gives 1:05.
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

        if (hours > 0) {
            finalTimerString = hours + ":";
        }

        minutesString = "" + minutes;
        if (seconds < 10) {
            secondsString = "0" + seconds;
        } else {
            secondsString = "" + seconds;
        }

        finalTimerString = finalTimerString + minutesString + ":" + secondsString;
        return finalTimerString;
    }

}
