package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterException;
import belvira.RasterExceptionCode;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** Removes colors within a specified range from an image.*/
public class ColorThresholdCommand extends RasterCommand
{
    private ColorThresholdCommandComponent []_componentData;
    private ColorThresholdCommandType _colorSpace;

    
    /** Constructs a new instance of the ColorThresholdCommand class. */
    public ColorThresholdCommand()
    {
	    // Creates three empty slots. Each must be filled with a component before the command runs.
	    _componentData = new ColorThresholdCommandComponent[3];
    }
    
    /** Constructs a new instance of the ColorThresholdCommand class.
     * @param type : Specifies the color space of the source image. Because the color positions of a source image can represent different color spaces, you must specify the color space of the source image so that the function can match the correct data.
     *               This parameter can be one of the following values:
     *                   RGB
     *                   HSV
     *                   HLS
     *                   XYZ
     *                   YCrCb
     *                   YUV
     *                   LAB
     *                   CMY
     * @param components : Object of ColorThresholdCommandComponentThis object contains the following members:
     *                       _minimumRange
     *                       Specifies the minimum range of the color space. 
     *                       _maximumRange
     *                       Specifies the maximum range of the color space.
     *                       _flags
     *                       Specifies bass or Band reject Mode
     *                       Bass and band reject mode.         
     *                       Either bass or band reject mode.
     */
    public ColorThresholdCommand(ColorThresholdCommandType type, ColorThresholdCommandComponent[] components)
    {
	    // The array is kept by reference, so later changes to the caller's array affect this
	    // command.
	    _colorSpace = type;
	    _componentData = components;
    }

    /** Gets The color space of the source image.*/
    public ColorThresholdCommandType getColorSpace()
    {
	    return _colorSpace;
    }
    
    public void setColorSpace(ColorThresholdCommandType value)
    {
	    _colorSpace = value;
    }

    
    /** Get the Object of ColorThresholdCommandComponentThis object contains the following members:<br>
     * _minimumRange<br>
     * Specifies the minimum range of the color space. <br>
     * _maximumRange <br>
     * Specifies the maximum range of the color space.<br>
     * _flags <br>
     * Specifies bass or Band reject Mode<br>
     * Bass and band reject mode. <br>        
     * Either bass or band reject mode.<br>
    */
    public ColorThresholdCommandComponent[] getComponents()
    {
	    return _componentData;
    }
    
    public void setComponents(ColorThresholdCommandComponent[] value)
    {
	    _componentData = value;
    }


    /** Gets The human readable string representing the object.*/
    @Override
    public String toString()
    {
        return "Color Threshold";
    }
    
    @Override
    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
    {
    	int ret = L_ERROR.SUCCESS.getValue();
	   	try
	   	{	   		
    		// Exactly three components are required. A null array or any other length throws
    		// INVALID_PARAMETER instead of returning an error code.
    		if (_componentData == null || _componentData.length != 3)
                 throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
    		// Copied into native structures in array order. Component 0 becomes the first entry.
    		COMPDATA []components = new COMPDATA[3];    		
    		for (int index = 0; index < 3; index++)
            {    		
    			components[index] = new COMPDATA();
    			// Each slot must hold a component; a null slot throws here.
    			components[index]._nMaxRange = _componentData[index].getMaximumRange();
    			components[index]._nMinRange = _componentData[index].getMinimumRange();
    			components[index]._uFlags = _componentData[index].getFlags();
            }
    			
    		// A color space is required. A null one throws before the native call.
    		ret = LtimgColor.ColorThresholdBitmap(bitmap, _colorSpace.getValue(), components , 0);	   		
	   	}
		finally
		{
			// Set in finally, so the DATA flag is raised even when the length check throws and
			// nothing ran.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
	   	return ret;
    }
}
