package belvira.imageprocessing.color;

/** Specifies the color space of the color data in the source positions.*/
public enum ColorMergeCommandType 
{
   /** Merges values from red, green, and blue positions into the positions of an RGB color image.*/
	RGB(0),

   /** Merges values from cyan, magenta, yellow, and black positions into the positions of a CMYK color image.*/
	CMYK(1),

   /** Merges values from hue, saturation, and brightness positions into the positions of an HSV color image.*/
	HSV(2),

   /** Merges values from hue, light, and saturation positions into the positions of an HLS color image.*/
   HLS(3),
   
   /** Merges values from cyan, magenta, and yellow positions into the positions of a CMY color image.*/
   CMY(4),

   /** Merges values from Y, U, and V positions into the positions of a YUV color image.*/
   YUV(5),

   /** Merges values from X, Y, and Z positions into the positions of a XYZ color image.*/
   XYZ(6),

   /** Merges values from L*, a*, and b* positions into the positions of a LAB color image.*/
   LAB(7),

   /** Merges values from Y, Cr, and Cb positions into the positions of a YCRCB color image.*/
   YCRCB(8),

   /** Merges values from segmentation class, shape, and texture positions to create a SCT color image. You must merge the positions in the following order: Segmentation class - Shape - Texture. Their positions will be 1, 2, and 3, respectively.*/
   SCT(9);
	
   private int intValue;
   /**
    * This has no initializer on purpose. Enum constants are constructed before static initializers
    * run, and an initializer would replace the map the constructors had already filled.
    */
   private static java.util.HashMap<Integer, ColorMergeCommandType> mappings;

   private static java.util.HashMap<Integer, ColorMergeCommandType> getMappings() 
   {
	   if (mappings == null) {
		   synchronized (ColorMergeCommandType.class) {
			   if (mappings == null) {
				   mappings = new java.util.HashMap<Integer, ColorMergeCommandType>();
			   }
		   }
	   }
	   return mappings;
   }

   /**
    * Each constant registers itself by value. Values must be unique, since a duplicate would
    * replace the earlier constant in the map.
    */
   ColorMergeCommandType(int value) {
	   intValue = value;
	   getMappings().put(value, this);
   }

   /** Gets the integer value of the current enumeration item.*/
   public int getValue() {
	   return intValue;
   }

   /** Translate an integer value into it's enum equivalent.
   * @param value The integer representation of the enum item to get.
   * @return The enumeration item.*/
   public static ColorMergeCommandType forValue(int value) {
	   // Returns null for a value with no constant, for example forValue(10).
	   return getMappings().get(value);
   }
}
