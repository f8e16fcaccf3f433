package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.imageprocessing.RasterCommand;
import belvira.ltkrn;

/** Creates grayscale images from the positions in a source image. For example in an RGB source image, you can separate the red, green, and blue (R, G, B) positions into three grayscale images. These resultant grayscale images contain the data from the respective positions in the source image.*/
public class ColorSeparateCommand extends RasterCommand
{
	private RasterImage _destinationImage = null;
    private ColorSeparateCommandType _type;
	
	/** Constructs a new instance of the ColorSeparateCommand class. */
	public ColorSeparateCommand()
	{
		_type = ColorSeparateCommandType.RGB;
	}
	
	/** Constructs a new instance of the ColorSeparateCommand class.
	 * @param type : The color space used for the separation.        
	 */
	 public ColorSeparateCommand(ColorSeparateCommandType type)
	 {
		 _type = type;
	 }
	 
	/** Gets a RasterImage containing the separated positions.
	 * After the command is executed, a multi-paged RasterImage is created.
	 * For example, a RasterImage of the command ColorSeparateCommand(RGB) will contain 3 pages:
	 * 1st page: Red, 2nd page: Green, 3rd page: Blue.
	 * User must dispose the RasterImage */
	public RasterImage getDestinationImage()
	{
		return _destinationImage;		
	}
	
	/** Gets the color space used for the separation. */
	public ColorSeparateCommandType getType()
	{
		return _type;
	}
	public void setType(ColorSeparateCommandType value)
	{
		_type = value;
	}

	/** Gets the human readable string representing the object. */
	@Override
	public String toString()
	{
		return "Color Separate";
	}

	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		
		int ret = L_ERROR.SUCCESS.getValue();		
		
		// Cleared first, so a failed run leaves the result null.
		_destinationImage = null;
		
		// CMYK yields four pages and every other type three. For example, RGB gives red, green and
		// blue pages.
		int pageCount =  (_type == ColorSeparateCommandType.CMYK) ? 4 : 3;		
        long [] pageBitmaps = new long[pageCount];

        try
		{   
            // All handles are allocated before the native call, which receives the whole array.
            for (int index= 0; index < pageCount; index++)
            {
                pageBitmaps[index] = ltkrn.AllocBitmapHandle();                    
            }

            ret = LtimgColor.ColorSeparateBitmap(
			            	bitmap,
			            	pageBitmaps ,
			                _type.getValue());
			
            if (ret == L_ERROR.SUCCESS.getValue()) 
            {
                // The first handle becomes page 1 and the others are appended in order, so page
                // order follows handle order.
                _destinationImage = 
            		RasterImage.createFromBitmapHandle(pageBitmaps[0]);    
                
                for (int z = 1; z < pageCount; z++)
                {
                    RasterImage tmp = null;
                    try{
	                    tmp = RasterImage.createFromBitmapHandle(pageBitmaps[z]);  
	                    _destinationImage.addPage(tmp);
                    }
                    finally
                    {
                    	// Each temporary image is disposed after its page is added, also when
                    	// addPage throws.
                    	if (tmp!= null)
                    		tmp.dispose();
                    }
                }
            }
		}
		finally
		{
		      // Every handle is freed whether the separation succeeded or not.
		      for (int index = 0; index <pageCount; index++)                	
	                ltkrn.FreeBitmapHandle(pageBitmaps[index]);                    
            
		}
		return ret;
	}
}
