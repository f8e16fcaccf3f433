package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Adjusts the hue of a raster image.
 */
public class ChangeHueCommand extends RasterCommand {

    private int _angle;

    public ChangeHueCommand() {
        // Defaults to 90. Neither constructor nor the setter checks the range.
        _angle = 90;
    }

    /**
     * Adjusts the hue of a raster image.
     *
     * @param angle Angle value of the hue dimension super axes.
     */
    public ChangeHueCommand(int angle) {
        _angle = angle;
    }

    /**
     * Angle value of the hue dimension super axes.
     */
    public int getAngle() {
        return _angle;
    }

    public void setAngle(int value) {
        _angle = value;
    }

    @Override
    public String toString() {
        return "Change Hue";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // The angle is passed exactly as stored. The last argument is always 0.
            ret = LtimgColor.ChangeBitmapHue(bitmap, _angle, 0);
            return ret;
        } finally {
            // Flags DATA on every exit, even when the native call fails.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }
}
