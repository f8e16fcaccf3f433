package belvira.imageprocessing.color;

import belvira.RasterColor;

/** Represents color replace properties.*/
public class ColorReplaceCommandColor 
{
	private RasterColor _color;
    private int _fuzziness;

    /** Constructs a new instance of the <b>ColorReplaceCommandColor</b> class.*/
    public ColorReplaceCommandColor()
    {
	    // By default white is replaced, with fuzziness 100.
	    _color = new RasterColor(255, 255, 255);
        _fuzziness = 100;
    }
    
    /** Constructs a new instance of the <b>ColorReplaceCommandColor</b> class. 
     * @param replacedColor Color to replace.
     * @param fuzziness Specifies fuzziness range used for color replacement.*/
    public ColorReplaceCommandColor(RasterColor replacedColor, int fuzziness)
    {
        // Stored as given. A null color is not rejected here, but replacing fails when the command
        // runs.
        _color = replacedColor;
        _fuzziness = fuzziness;        
    }

    /** Gets the specified color to replace.*/
    public RasterColor getColor()
    {
        return _color;
    }
    public void setColor(RasterColor value)
    {
        _color = value;
    }

    /** Gets the fuzziness range used for color replacement.*/
    public int getFuzziness()
    {
        return _fuzziness;
    }
    public void setFuzziness(int value)
    {
        _fuzziness = value;
    }
}
