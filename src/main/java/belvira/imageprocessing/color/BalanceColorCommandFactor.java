package belvira.imageprocessing.color;

/**
 * Represents color factors used by the BalanceColorsCommand.
 *
 * @see BalanceColorsCommand
 */
public class BalanceColorCommandFactor {

    private double _toRed;
    private double _toGreen;
    private double _toBlue;

    /**
     * Represents color factors used by the BalanceColorsCommand.
     */
    public BalanceColorCommandFactor() {
        // All three factors default to 0, unlike the per-channel defaults that
        // BalanceColorsCommand builds.
        _toRed = 0;
        _toGreen = 0;
        _toBlue = 0;
    }

    /**
     * Represents color factors used by the BalanceColorsCommand.
     *
     * @param toRed   The factor.
     * @param toGreen The factor.
     * @param toBlue  The factor.
     */
    public BalanceColorCommandFactor(double toRed, double toGreen, double toBlue) {
        // Values are stored as given with no range check. BalanceColorsCommand reads them at each
        // run, so later edits apply on the next run.
        _toRed = toRed;
        _toGreen = toGreen;
        _toBlue = toBlue;
    }

    /**
     * The factor.
     */
    public double getToRed() {
        return _toRed;
    }

    public void setToRed(double value) {
        _toRed = value;
    }

    /**
     * The factor.
     */
    public double getToGreen() {
        return _toGreen;
    }

    public void setToGreen(double value) {
        _toGreen = value;
    }

    /**
     * The factor.
     */
    public double getToBlue() {
        return _toBlue;
    }

    public void setToBlue(double value) {
        _toBlue = value;
    }
}
