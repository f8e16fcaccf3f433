package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** Changes contrast, brightness, and intensity settings in an image.*/
public class ContrastBrightnessIntensityCommand extends RasterCommand
{
	
    private int _contrast;
    private int _brightness;
    private int _intensity;


	/**
	 * All zero: no contrast or brightness change, with intensity 0 being original levels.
	 */
	public ContrastBrightnessIntensityCommand()
    {
        _contrast = 0;
        _brightness = 0;
        _intensity = 0;
    }

	/** Constructs a new instance of the ContrastBrightnessIntensityCommand class.
     * @param contrast : Specifies the contrast change setting.
     * The valid values are (-1023 to 1022)
     * Set this value to 0 (zero) to indicate that no change in the contrast setting is required.
     * Set this value to a negative value to decrease contrast.
     * Set this value to a positive value to increase contrast.
     * @param brightness : Specifies the brightness change setting. 
     * The valid values are (-1023 to 1022)
     * Set this value to 0 (zero) to indicate that no change in the brightness setting is required.
     * Set this value to a negative value to decrease brightness.
     * Set this value to a positive value to increase brightness.
     * @param intensity : Specifies the luminance intensity setting.
     * The valid values are:
     * 		ORIGINAL_LEVELS 0 Original levels 
     * 		INVERSE_LEVELS 1 Inverse levels.
     */
 public ContrastBrightnessIntensityCommand(int contrast, int brightness, int intensity)
    {
        // Not checked here against the documented -1023 to 1022 range. Values go to the native
        // call as given.
        _contrast = contrast;
        _brightness = brightness;
        _intensity = intensity;
    }

    /** Gets contrast change setting. The valid range is (-1023 to 1022)*/
    public int getContrast()
    {
        return _contrast;
    }

    public void setContrast(int value)
    {
        _contrast = value;
    }

    /*Gets brightness change setting. The valid range is (-1023 to 1022)*/
    public int getBrightness()
    {
        return _brightness;
    }
    
    public void setBrightness(int value)
    {
        _brightness = value;
    }

    /**Gets the luminance intensity setting. The possible values are:
     * Original levels	0 Original levels.
	 * INVERSE_LEVELS	1 Inverse levels.
    */
    public int getIntensity()
    {
		return _intensity;
    }
    
    /**
     * Accepts any int. Only 0 and 1 are documented.
     */
    public void setIntensity(int value)
    {
    	_intensity = value;
    }


    /** Gets the human readable string representing the object.*/
    @Override
    public String toString()
    {
        return "Contrast Brightness Intensity";
    }

    @Override
    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
    {
	    int ret = L_ERROR.SUCCESS.getValue();
	    try {
		    // Contrast, brightness and intensity are passed positionally, so swapping them
		    // silently changes the result.
		    ret = LtimgColor.ContBrightIntBitmap(bitmap, _contrast, _brightness, _intensity, 0);	 
	    }
	    finally {
		    // Set in finally, so the image is marked changed even when the call fails or throws.
		    changedFlags[0] |= RasterImageChangedFlags.DATA;
	    }
	    return ret;
    }
}
