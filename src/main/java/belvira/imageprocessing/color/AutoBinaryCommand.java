package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Converts a color or grayscale raster image into a binary image based on an automatically determined range of color.
 */
public class AutoBinaryCommand extends RasterCommand {

    @Override
    public String toString() {
        return "Auto Binary";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // Has no settings of its own. The second argument is always 0.
            ret = LtimgColor.AutoBinaryBitmap(bitmap, 0);
            return ret;
        } finally {
            // Flags DATA on every exit, including failure and exceptions.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }
}
