package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Adjusts the tint of a raster image.
 */
public class AdjustTintCommand extends RasterCommand {

    private int _angleA;
    private int _angleB;

    public AdjustTintCommand() {
        // Both angles default to 0. No range is checked here, in the other constructor or in the
        // setters.
        _angleA = 0;
        _angleB = 0;
    }

    /**
     * Adjusts the tint of a raster image.
     *
     * @param angleA New angle <i>a</i>.
     * @param angleB New angle <i>b</i>.
     */
    public AdjustTintCommand(int angleA, int angleB) {
        _angleA = angleA;
        _angleB = angleB;
    }

    /**
     * New angle <i>a</i>.
     */
    public int getAngleA() {
        return _angleA;
    }

    public void setAngleA(int value) {
        _angleA = value;
    }

    /**
     * New angle <i>b</i>.
     */
    public int getAngleB() {
        return _angleB;
    }

    public void setAngleB(int value) {
        _angleB = value;
    }

    @Override
    public String toString() {
        return "Adjust Tint";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // The final argument is always 0. The angles are passed exactly as stored.
            ret = LtimgColor.AdjustBitmapTint(bitmap, _angleA, _angleB, 0);
            return ret;
        } finally {
            // Flags DATA on every exit, even when the native call returns an error or throws.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }
}
