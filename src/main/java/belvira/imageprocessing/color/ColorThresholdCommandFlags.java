package belvira.imageprocessing.color;

/** Specifies bass or band reject mode.*/
public enum ColorThresholdCommandFlags
{
	/** Band pass mode.*/
	BAND_BASS	(0x00000000),
	/** Band reject mode. */
	BAND_REJECT	(0x00000001),

	/** For selected color data range, affect only the component's channel. */
	EFFECT_CHANNEL	(0x00000000),

	/** For selected color data range, remove color values from all positions.*/
	EFFECT_ALL	(0x00000010),

	/** Change matching range color values to minimum.*/
	SET_TO_MINIMUM	(0x00000000),

   /** Change matching range color values to maximum.*/
   SET_TO_MAXIMUM	(0x00000100),
   
	/** Maintain unmatched color values.*/
	SET_TO_CLAMP	(0x00000200);

	/**
	 * BAND_BASS, EFFECT_CHANNEL and SET_TO_MINIMUM all share value 0. The last one registered
	 * wins, so forValue(0) returns SET_TO_MINIMUM.
	 */
	private int intValue;
   private static java.util.HashMap<Integer, ColorThresholdCommandFlags> mappings;
   private static java.util.HashMap<Integer, ColorThresholdCommandFlags> getMappings() 
   {
	   if (mappings == null) {
		   synchronized (ColorThresholdCommandFlags.class) {
			   if (mappings == null) {
				   mappings = new java.util.HashMap<Integer, ColorThresholdCommandFlags>();
			   }
		   }
	   }
	   return mappings;
   }

   ColorThresholdCommandFlags(int value) {
	   intValue = value;
	   getMappings().put(value, this);
   }
   /**
    * Values are bits meant to be OR-ed. Zero-valued constants add nothing and stand for the
    * default of each pair.
    */
   public int getValue() {
	   return intValue;
   }

   /**
    * Only single values resolve. A combined mask such as 0x101 returns null.
    */
   public static ColorThresholdCommandFlags forValue(int value) {
	   return getMappings().get(value);
   }
}
