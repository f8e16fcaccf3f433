package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** Replaces colors of pixels within a range specified. For example, the command lets you replace color A with color B, within a specified range of units.*/
public class ColorReplaceCommand extends RasterCommand
{
	
   private ColorReplaceCommandColor [] _colors ;
   private int _hue;
   private int _saturation;
   private int _brightness;
	
   /** Constructs a new instance of the ColorReplaceCommand class. */
   public ColorReplaceCommand()
   {
	   // The default is a single entry (white, fuzziness 100) with no hue, saturation or
	   // brightness shift.
	   _colors = new ColorReplaceCommandColor[1];
	   _colors[0] = new ColorReplaceCommandColor();
	   _hue = 0;
	   _saturation = 0;
	   _brightness = 0;
   }
   
   /** Constructs a new instance of the ColorReplaceCommand class.
    * @param colors specifies 1 or more color pairs.
    * @param hue specifies change of hue.
    * @param saturation : specifies change of saturation.
    * @param brightness specifies change of brightness.*/
   public ColorReplaceCommand(ColorReplaceCommandColor [] colors,int hue,int saturation,int brightness)
   {
	   // The array is kept by reference. Later changes to the caller's array affect this command.
	   _colors = colors;
	   _hue = hue;
	   _saturation = saturation;
	   _brightness = brightness;

   }
   
   public String toString()
   {
	   return "Color Replace";
   }   

	/** Gets the specified color(s) to replace. */
	public ColorReplaceCommandColor [] getColors()
	{
		return _colors;
	}
	
	public void setColors(ColorReplaceCommandColor[] value)
	{
		_colors = value;
	}

	/** Gets change of hue.*/
	public int getHue()
	{
		return _hue;
	}
	public void setHue(int value)
	{
		_hue = value;
	}
	
	/** Gets change of saturation. */
	public int getSaturation()
	{
		return _saturation;
	}
	public void setSaturation(int value)
	{
		_saturation = value;
	}

	
	/** Gets change of brightness.*/
	public int getBrightness()
	{
		return _brightness;
	}
	public void setBrightness(int value)
	{
		_brightness = value;
	}

   	
	@Override
	protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
	{
		int ret = L_ERROR.SUCCESS.getValue();
		try
		{		
			COLORREPLACE [] replacements = null;
			// A null or empty array is not rejected. It is passed on as a null array with length
			// 0.
			int length = _colors != null ? _colors.length : 0;
	        if (length > 0)
	        {
	            replacements = new COLORREPLACE[length];
	            for (int i = 0; i < length; i++)
	            {
	            	replacements[i] =new COLORREPLACE();
	            	// Every element and its color must be non-null, or this throws before the
	            	// native call.
	            	replacements[i]._uFuzziness = _colors[i].getFuzziness();
	            	replacements[i]._crColor = _colors[i].getColor().toRgb();
	            }
	        }
	        ret =LtimgColor.ColorReplaceBitmap(bitmap, replacements,length,_hue, _saturation, _brightness , 0);
		}
		finally
		{
			// Set in finally, so the image is marked changed even when the call fails or throws.
			changedFlags[0] |= RasterImageChangedFlags.DATA;
		}
		return ret;
	}
}
