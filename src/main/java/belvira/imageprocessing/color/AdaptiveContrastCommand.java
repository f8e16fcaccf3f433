package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Enhances the intensity transition in an image.
 */
public class AdaptiveContrastCommand extends RasterCommand {

    private int _dimension;
    private int _amount;
    private AdaptiveContrastCommandType _type;

    public AdaptiveContrastCommand() {
        // Defaults are dimension 3, amount 200 and the exponential filter. The other constructor
        // and the setters store any value without checks.
        _dimension = 3;
        _amount = 200;
        _type = AdaptiveContrastCommandType.EXPONENTIAL;
    }

    /**
     * Enhances the intensity transition in an image.
     *
     * @param dimension Specifies the dimension of the local area used for processing.
     * @param amount    Specifies the amount of contrast adjustment.
     * @param type      Specifies the filter algorithm used to enhance the image.
     */
    public AdaptiveContrastCommand(int dimension, int amount, AdaptiveContrastCommandType type) {
        _dimension = dimension;
        _amount = amount;
        _type = type;
    }

    /**
     * Dimension of the local area used for processing.
     */
    public int getDimension() {
        return _dimension;
    }

    public void setDimension(int value) {
        _dimension = value;
    }

    /**
     * Amount of contrast adjustment.
     */
    public int getAmount() {
        return _amount;
    }

    public void setAmount(int value) {
        _amount = value;
    }

    /**
     * Filter algorithm used to enhance the image.
     */
    public AdaptiveContrastCommandType getType() {
        return _type;
    }

    public void setType(AdaptiveContrastCommandType value) {
        _type = value;
    }

    @Override
    public String toString() {
        return "Adaptive Contrast";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // A null type throws NullPointerException here, before the native call. The finally
            // block still flags DATA.
            ret = LtimgColor.AdaptiveContrastBitmap(bitmap, _dimension, _amount, _type.getValue());
            return ret;
        } finally {
            // Runs on every exit: success, error code or exception. So the image is always marked
            // as changed.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }
}
