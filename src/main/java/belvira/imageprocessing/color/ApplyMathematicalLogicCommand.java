package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Applies a Mathematical Logic operation to a raster image.
 *
 * @see ApplyMathematicalLogicCommandFlags
 */
public class ApplyMathematicalLogicCommand extends RasterCommand {

    private int _factor;
    private int _flags;

    public ApplyMathematicalLogicCommand() {
        _factor = 1;
        // Each of the three parts is 0, so the default flags value is 0x0000. That means master
        // channel, no value step, AND, and no result step, applied with factor 1.
        _flags = ApplyMathematicalLogicCommandFlags.VALUE_DO_NOTHING.getValue() |
                ApplyMathematicalLogicCommandFlags.OPERATION_AND.getValue() |
                ApplyMathematicalLogicCommandFlags.RESULT_DO_NOTHING.getValue();
    }

    /**
     * Applies a Mathematical Logic operation to a raster image.
     *
     * @param factor The factor used in the operation.
     * @param flags  Mathematical Logic operation flags.
     */
    public ApplyMathematicalLogicCommand(int factor, int flags) {
        _factor = factor;
        // Take at most one value from each group of ApplyMathematicalLogicCommandFlags. OR-ing two
        // from one group yields a different member, e.g. RED | GREEN = 0x3 = BLUE.
        _flags = flags;
    }

    /**
     * The factor used in the operation.
     */
    public int getFactor() {
        return _factor;
    }

    public void setFactor(int value) {
        _factor = value;
    }

    /**
     * Mathematical Logic operation flags.
     */
    public int getFlags() {
        return _flags;
    }

    public void setFlags(int value) {
        _flags = value;
    }

    @Override
    public String toString() {
        return "Apply Mathematical Logic";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            ret = LtimgColor.ApplyMathLogicBitmap(bitmap, _factor, _flags);
            return ret;
        } finally {
            // Flags DATA on every exit, error codes and exceptions included.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }
}
