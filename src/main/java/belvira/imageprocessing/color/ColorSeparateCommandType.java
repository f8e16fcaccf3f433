package belvira.imageprocessing.color;

/**The color space in which the separation will be performed.*/
public enum ColorSeparateCommandType 
{
     /** Separates red, green, and blue positions.*/
	 RGB(0),

	 /** Separates cyan, magenta, yellow, and black positions.*/
	 CMYK(1),

	 /** Separates hue, saturation, and brightness positions.*/
	 HSV(2),

    /** Separates hue, light, and saturation positions.*/
	 HLS(3),

    /** Separates cyan, magenta, and yellow positions.*/
    CMY(4),

    /** Separates Y, U, and V positions.*/
    YUV(5),

    /** Separates X, Y, and Z positions.*/
    XYZ(6),

    /** Separates L*, a*, and b* positions.*/
    LAB(7),
    
	/** Separates Y, Cr, and Cb positions.*/ 
    YCRCB(8),

	/** Separates segmentation class, shape, and texture positions. 
     *  Extensions of the segmented cluster are generated. 
     *  The first extension is the segmentation class; the second extension is the shape; and the third extension is the texture.
     *  Their positions will be 1, 2, and 3, respectively.*/
	SCT(9);    
    
    private int intValue;
    /**
     * Created lazily because enum constructors run before any static initializer would.
     */
    private static java.util.HashMap<Integer, ColorSeparateCommandType> mappings;
    private static java.util.HashMap<Integer, ColorSeparateCommandType> getMappings() 
    {
	    if (mappings == null) {
		    synchronized (ColorSeparateCommandType.class) {
			    if (mappings == null) {
				    mappings = new java.util.HashMap<Integer, ColorSeparateCommandType>();
			    }
		    }
	    }
	    return mappings;
    }

    ColorSeparateCommandType(int value) {
	    intValue = value;
	    // Values must be unique; a duplicate would overwrite the earlier entry.
	    getMappings().put(value, this);
    }
    public int getValue() {
	    return intValue;
    }

    /**
     * Returns null for an unknown value, for example forValue(10).
     */
    public static ColorSeparateCommandType forValue(int value) {
	    return getMappings().get(value);
    }
}
