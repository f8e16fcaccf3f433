/*
 * Holds one integer contrast setting and, when run, passes it with the bitmap handle to the native
 * contrast routine, returning that routine's status code.
 */
package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Adjusts the contrast for a raster image.
 */
public class ChangeContrastCommand extends RasterCommand {

    private int _contrast;

    public ChangeContrastCommand() {
        _contrast = 1;
    }

    /**
     * Adjusts the contrast for a raster image.
     *
     * @param contrast The contrast.
     */
    public ChangeContrastCommand(int contrast) {
        _contrast = contrast;
    }

    /**
     * The contrast.
     */
    public int getContrast() {
        return _contrast;
    }

    public void setContrast(int value) {
        _contrast = value;
    }

    @Override
    public String toString() {
        return "Change Contrast";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        // This success value is replaced by the native result before the method returns.
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            ret = LtimgColor.ChangeBitmapContrast(bitmap, _contrast, 0);
            return ret;
        } finally {
            // This runs in finally, so the data-changed bit is set even when the native call fails
            // or throws. The OR keeps any flags the caller already set.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }
}
