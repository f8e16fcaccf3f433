package belvira.imageprocessing;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.ltkrn;

/**
 * A command a caller runs on an image with run(image).
 */
public abstract class RasterCommand
{
	/**
	 * Runs the command on the image's current page. When the command flags DATA, the current
	 * handle, which a routine may have re-allocated, is stored back into the page. A result other
	 * than SUCCESS throws a RasterException with the same number.
	 */
	public void run(RasterImage image)
	{
		int page = image.getPage();
		long bitmap = image.getCurrentBitmapHandle();
		int[] changedFlags = new int[1];
		int ret = runCommand(image, bitmap, changedFlags);
		if ((changedFlags[0] & RasterImageChangedFlags.DATA) != 0)
			ltkrn.SetBitmapListItem(image.getBitmapList(), page - 1, bitmap);
		if (ret != L_ERROR.SUCCESS.getValue())
			throw new RasterException(RasterExceptionCode.forValue(ret));
	}

	protected abstract int runCommand(RasterImage image, long bitmap, int[] changedFlags);
}
