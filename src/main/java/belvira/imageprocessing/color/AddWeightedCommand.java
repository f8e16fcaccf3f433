package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn;

/**
 * Adds several raster images to create a single raster image taking into account the scale factor of the source
 * images.
 *
 * @see AddCommand
 */
public class AddWeightedCommand extends RasterCommand {

    private AddWeightedCommandType _type;
    private RasterImage _destinationImage;
    /**
     * Held by reference: getFactor() returns this same array and setFactor() keeps the caller's
     * array. Later edits to it change the next run.
     */
    private int[] _factor;

    public AddWeightedCommand() {
        _type = AddWeightedCommandType.AVERAGE;
        _destinationImage = null;
        // No factors by default. The field is passed to the native call as it stands, null
        // included.
        _factor = null;
    }

    /**
     * Adds several raster images to create a single raster image taking into account the scale factor of the source images.
     *
     * @param type   Specifies the type of the add operator. Can be one of these values:
     *               ValueDescription AVERAGE Averages the pixels. ADD The sum is taken for all the pixels.
     *               AVERAGE_WEIGHTED Average is applied with the scale factor. ADD_WEIGHTED The final value for each pixel
     *               is calculated by multiplying every corresponding pixel in every bitmap by its scaling factor, then
     *               summing them.
     * @param factor An array of integers specifying the scaling factor used in this tool.
     */
    public AddWeightedCommand(AddWeightedCommandType type, int[] factor) {
        _type = type;
        _destinationImage = null;
        _factor = factor;
    }

    /**
     * Indicates the type of the add operator.
     */
    public AddWeightedCommandType getType() {
        return _type;
    }

    public void setType(AddWeightedCommandType value) {
        _type = value;
    }

    /**
     * Specifies the destination image.
     */
    public RasterImage getDestinationImage() {
        return _destinationImage;
    }

    /**
     * An array showing the scale factor for each image.
     */
    public int[] getFactor() {
        return _factor;
    }

    public void setFactor(int[] value) {
        _factor = value;
    }

    @Override
    public String toString() {
        return "Add Weighted";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        long destBitmap = 0;
        try {
            // Cleared first so that a failed run leaves getDestinationImage() returning null
            // rather than an older result.
            _destinationImage = null;

            destBitmap = ltkrn.AllocBitmapHandle();
            // The factor array goes through unchanged with the whole bitmap list. Its getter
            // describes one scale factor for each image.
            ret = LtimgColor.AddWeightedBitmaps(destBitmap, image.getBitmapList(), _factor, _type.getValue());
            // Only a success code wraps the new bitmap as the destination image.
            if (ret == L_ERROR.SUCCESS.getValue())
                _destinationImage = RasterImage.createFromBitmapHandle(destBitmap);
            return ret;
        } finally {
            changedFlags[0] |= RasterImageChangedFlags.DATA;
            // Freed on every path, including after it was wrapped on success. DATA is flagged just
            // before.
            ltkrn.FreeBitmapHandle(destBitmap);
        }
    }
}
