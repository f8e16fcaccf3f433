package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Adjusts colors in a raster image.
 *
 * @see BalanceColorCommandFactor
 */
public class BalanceColorsCommand extends RasterCommand {

    private BalanceColorCommandFactor _redFactor;

    /**
     * Factor objects are held by reference, not copied. Edits made to them after handing them over
     * take effect on the next run.
     */
    private BalanceColorCommandFactor _greenFactor;

    private BalanceColorCommandFactor _blueFactor;

    /**
     * Adjusts colors in a raster image.
     */
    public BalanceColorsCommand() {
        // Each band defaults to 1 on its own channel and 0 on the others: red (1,0,0), green
        // (0,1,0) and blue (0,0,1).
        _redFactor = new BalanceColorCommandFactor(1, 0, 0);
        _greenFactor = new BalanceColorCommandFactor(0, 1, 0);
        _blueFactor = new BalanceColorCommandFactor(0, 0, 1);
    }

    /**
     * Adjusts colors in a raster image.
     *
     * @param redFactor   Specifies the factors for red balance.
     * @param greenFactor Specifies the factors for green balance.
     * @param blueFactor  Specifies the factors for blue balance.
     * @see BalanceColorCommandFactor
     */
    public BalanceColorsCommand(BalanceColorCommandFactor redFactor, BalanceColorCommandFactor greenFactor,
                                BalanceColorCommandFactor blueFactor) {
        _redFactor = redFactor;
        _greenFactor = greenFactor;
        _blueFactor = blueFactor;
    }

    /**
     * The factors for red balance.
     *
     * @see BalanceColorCommandFactor
     */
    public BalanceColorCommandFactor getRedFactor() {
        return _redFactor;
    }

    public void setRedFactor(BalanceColorCommandFactor value) {
        _redFactor = value;
    }

    /**
     * The factors for green balance.
     *
     * @see BalanceColorCommandFactor
     */
    public BalanceColorCommandFactor getGreenFactor() {
        return _greenFactor;
    }

    public void setGreenFactor(BalanceColorCommandFactor value) {
        _greenFactor = value;
    }

    /**
     * The factors for blue balance.
     *
     * @see BalanceColorCommandFactor
     */
    public BalanceColorCommandFactor getBlueFactor() {
        return _blueFactor;
    }

    public void setBlueFactor(BalanceColorCommandFactor value) {
        _blueFactor = value;
    }

    @Override
    public String toString() {
        return "Balance Colors";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // Fresh native structures are filled from the current factor values at every run.
            BALANCING redFact = new BALANCING();
            BALANCING greenFact = new BALANCING();
            BALANCING blueFact = new BALANCING();

            // A null factor throws NullPointerException here, before the native call. The finally
            // block still flags DATA.
            redFact._toRed = getRedFactor().getToRed();
            redFact._toGreen = getRedFactor().getToGreen();
            redFact._toBlue = getRedFactor().getToBlue();

            greenFact._toRed = getGreenFactor().getToRed();
            greenFact._toGreen = getGreenFactor().getToGreen();
            greenFact._toBlue = getGreenFactor().getToBlue();

            blueFact._toRed = getBlueFactor().getToRed();
            blueFact._toGreen = getBlueFactor().getToGreen();
            blueFact._toBlue = getBlueFactor().getToBlue();

            // The three structures go in red, green, blue order. The last argument is always 0.
            ret = LtimgColor.BalanceColors(bitmap, redFact, greenFact, blueFact, 0);
            return ret;
        } finally {
            // Flags DATA on every exit, error codes and exceptions included.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }
}
