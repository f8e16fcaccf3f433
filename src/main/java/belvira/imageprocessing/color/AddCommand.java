package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn;

/**
 * Adds several raster images to create a single average raster image.
 *
 * @see AddWeightedCommand
 */
public class AddCommand extends RasterCommand {

    private AddCommandType _type;
    private RasterImage _destinationImage;

    public AddCommand() {
        _type = AddCommandType.AVERAGE;
        _destinationImage = null;
    }

    /**
     * Adds several raster images to create a single average raster image.
     *
     * @param type Specifies the type of the add operator. Can be one of these values:
     *             ValueDescription AVERAGE Averages the pixels. ADD The sum is taken for all the pixels.
     */
    public AddCommand(AddCommandType type) {
        _type = type;
        _destinationImage = null;
    }

    /**
     * Indicates the type of the add operator.
     */
    public AddCommandType getType() {
        return _type;
    }

    public void setType(AddCommandType value) {
        _type = value;
    }

    /**
     * Specifies the destination image.
     */
    public RasterImage getDestinationImage() {
        return _destinationImage;
    }

    @Override
    public String toString() {
        return "Add";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        long destBitmap = 0;
        try {
            // Cleared first so that a failed run leaves getDestinationImage() returning null, not
            // the previous run's result.
            _destinationImage = null;

            destBitmap = ltkrn.AllocBitmapHandle();
            ret = LtimgColor.AddBitmaps(destBitmap, image.getBitmapList(), _type.getValue());
            // Only a success code wraps the new bitmap. Any other code returns with no destination
            // image.
            if (ret == L_ERROR.SUCCESS.getValue())
                _destinationImage = RasterImage.createFromBitmapHandle(destBitmap);
            return ret;
        } finally {
            // Set on every exit, including error codes and exceptions.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
            // The handle is freed on every path, including after it was wrapped on success.
            ltkrn.FreeBitmapHandle(destBitmap);
        }
    }
}
