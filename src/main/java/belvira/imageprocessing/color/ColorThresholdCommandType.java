package belvira.imageprocessing.color;

/** Specifies the color space of the source image.*/
public enum ColorThresholdCommandType
{
	 /** RGB color space.*/
	 RGB(0),

    /** HSV color space.*/
    HSV(1), 
    
    /** HLS color space.*/
    HLS(2), 
    
    /** XYZ color space.*/
    XYZ(3), 
    
    /** YCRCb color space.*/
    YCRCb(4), 
    
    /** YUV color space.*/
    YUV(5), 
    
    /** L*a*b* color space.*/
    LAB(6), 
    
    /** CMY color space.*/
    CMY(7); 

	/**
	 * These numbers differ from the merge and separate types: HSV is 1 here but 2 there. The enums
	 * are not interchangeable.
	 */
	private int intValue;
   private static java.util.HashMap<Integer, ColorThresholdCommandType> mappings;
   private static java.util.HashMap<Integer, ColorThresholdCommandType> getMappings() 
   {
	   if (mappings == null) {
		   synchronized (ColorThresholdCommandType.class) {
			   if (mappings == null) {
				   mappings = new java.util.HashMap<Integer, ColorThresholdCommandType>();
			   }
		   }
	   }
	   return mappings;
   }

   /**
    * Values must be unique, since each constant registers itself by value.
    */
   ColorThresholdCommandType(int value) {
	   intValue = value;
	   getMappings().put(value, this);
   }
   public int getValue() {
	   return intValue;
   }

   /**
    * Returns null for an unknown value.
    */
   public static ColorThresholdCommandType forValue(int value) {
	   return getMappings().get(value);
   }
}
