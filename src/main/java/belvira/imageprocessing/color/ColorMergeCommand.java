package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn;

/** Merges data from multiple positions in an image page into a color positions in a color image. For example, separate
 *  red, green, and blue positions are merged to create an RGB color.*/
public class ColorMergeCommand extends RasterCommand
{
   private RasterImage _destinationImage = null;
   private ColorMergeCommandType _type;

   /** Constructs a new instance of the <b>ColorMergeCommand</b> class. */
   public ColorMergeCommand()
   {
	   _type = ColorMergeCommandType.RGB;
   }
   
   /** Constructs a new instance of the <b>ColorMergeCommand</b> class.
    * 
    *  @param type       The color space of the color data in the source positions.*/
   public ColorMergeCommand(ColorMergeCommandType type)
   {
	   _type = type;
   }	
   
    /** Gets the <b>RasterImage</b> containing the merged result.*/
    public RasterImage getDestinationImage()
    {
        return _destinationImage;
    }
    
	/**
	 * Only CMYK makes the command expect four pages.
	 */
	public ColorMergeCommandType getType() {
		return _type;
	}

	public void setType(ColorMergeCommandType value) {
		this._type = value;
	}
    
    /** Gets The human readable string representing the object.*/
    @Override
    public String toString()
    {
        return "Color Merge";
    }

	@Override
	protected int runCommand(RasterImage image, long bitmap,
			int[] changedFlags) {
		int ret = L_ERROR.SUCCESS.getValue(); 
		
		// Cleared first, so a failed run leaves no result from an earlier run.
		_destinationImage = null;		
        // CMYK is the only type that takes four source pages; every other type takes three. For
        // example, RGB needs a 3-page image.
        int pageCount =  (_type == ColorMergeCommandType.CMYK) ? 4 : 3;
        
        // The page count must match exactly. A 4-page image with type RGB returns
        // ERROR_INV_PARAMETER before any handle is allocated.
        if ( pageCount != image.getPageCount() ) return L_ERROR.ERROR_INV_PARAMETER.getValue();
        
        long []destBmp = new long[1];
        long []pageBitmaps = new long[pageCount];
        long bitmapList = image.getBitmapList();
        
        // One handle per page, in page order. Handle 0 holds the first item of the bitmap list.
        for (int index = 0; index <pageCount; index++)
        {
            pageBitmaps[index] = ltkrn.AllocBitmapHandle();
            ltkrn.GetBitmapListItem(bitmapList, index, pageBitmaps[index], ltkrn.BITMAPHANDLE_getSizeOf());
        }

        try
        {   
			destBmp[0] = ltkrn.AllocBitmapHandle ();
			// The type is passed as its integer value, so the enum numbers must match what
			// ColorMergeBitmap expects.
			ret = LtimgColor.ColorMergeBitmap(destBmp, pageBitmaps, _type.getValue());
            if (ret == L_ERROR.SUCCESS.getValue())
                _destinationImage = RasterImage.createFromBitmapHandle(destBmp[0]);
        }
		finally
		{
			// Runs on success and on failure. Pages are numbered from 1, hence index+1.
			for (int index = 0; index <pageCount; index++)
			{
				image.setPage(index+1);
				image.updateCurrentBitmapHandle();
				 ltkrn.FreeBitmapHandle(pageBitmaps[index]);
			}
			ltkrn.FreeBitmapHandle(destBmp[0]);
		}
		return ret;
	}    
}
