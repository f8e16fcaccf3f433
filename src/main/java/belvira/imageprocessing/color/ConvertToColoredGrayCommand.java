package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/** Converts image to 24 bit or 32 bit, and applies different factors to the red, green, and blue values for each gray level in the image.*/
public class ConvertToColoredGrayCommand extends RasterCommand
{
    private int _redFactor;
    private int _greenFactor;
    private int _blueFactor;

   private int _redGrayFactor;
    private int _greenGrayFactor;
    private int _blueGrayFactor;


    /** Constructs a new instance of the <b>ConvertToColoredGrayCommand</b> class. */
    public ConvertToColoredGrayCommand()
    {
        // The default color factors sum to 1000 (250 + 625 + 125) and the gray factors to 600 (200
        // + 300 + 100).
        _redFactor = 250;
        _greenFactor = 625;
        _blueFactor = 125;

        _redGrayFactor = 200;
        _greenGrayFactor = 300;
        _blueGrayFactor = 100;
    }

    /** Constructs a new instance of the <b>ConvertToColoredGrayCommand</b> class.
     * @param redFactor Specifies the value for the Red Factor.
     * @param greenFactor Specifies the value for the Green Factor.
     * @param blueFactor Specifies the value for the Blue Factor.
     * @param redGrayFactor Specifies the value for the Red Gray Factor.
     * @param greenGrayFactor Specifies the value for the Green Gray Factor.
	 * @param blueGrayFactor Specifies the value for the Blue Gray Factor.*/	
    public ConvertToColoredGrayCommand(int redFactor, int greenFactor, int blueFactor, int redGrayFactor, int greenGrayFactor, int blueGrayFactor)
    {
        // Stored as given, with no range or sum check.
        _redFactor = redFactor;
        _greenFactor = greenFactor;
        _blueFactor = blueFactor;

        _redGrayFactor = redGrayFactor;
        _greenGrayFactor = greenGrayFactor;
        _blueGrayFactor = blueGrayFactor;
    }

    /** Gets the value for the Red Factor.  */
    public int getRedFactor()
    {
        return _redFactor;
    }
    public void setRedFactor(int value)
    {
        _redFactor = value;
    }

    /** Gets the value for the Green Factor.  */
    public int getGreenFactor() 
    {
        return _greenFactor;
    }
    public void setGreenFactor(int value)
    {
        _greenFactor = value;
    }

    /** Gets the value for the Blue Factor.  */
    public int getBlueFactor()
    {
        return _blueFactor;
    }
    public void setBlueFactor(int value)
    {
        _blueFactor = value;
    }

    /** Gets the value for the Red Gray Factor.  */
    public int getRedGrayFactor()
    {
        return _redGrayFactor;
    }
    public void setRedGrayFactor(int value)
    {
        _redGrayFactor = value;
    }

    /** Gets the value for the Green Gray Factor.  */
    public int getGreenGrayFactor()
    {
        return _greenGrayFactor;
    }
    public void setGreenGrayFactor(int value)
    {
        _greenGrayFactor = value;
    }

    /** Gets the value for the Blue Gray Factor.  */
    public int getBlueGrayFactor()
    {
        return _blueGrayFactor;
    }
    public void setBlueGrayFactor(int value)
    {
        _blueGrayFactor = value;
    }
	
/** Get The human readable string representing the object.*/
@Override
public String toString()
{
    return "Convert To Colored Gray";
 }


    @Override
    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags)
    {
	    int ret = L_ERROR.SUCCESS.getValue();
	    try {
		    // Passed positionally as the three color factors, then the three gray factors.
		    // Swapping any two silently changes the result.
		    ret = LtimgColor.ConvertToColoredGray(bitmap, _redFactor, _greenFactor, _blueFactor, _redGrayFactor, _greenGrayFactor, _blueGrayFactor , 0);
	    }
	    finally {
		    // Set in finally, so the image is marked changed even when the conversion fails or
		    // throws.
		    changedFlags[0] |= RasterImageChangedFlags.DATA;
	    }
	    return ret;
    }
}
