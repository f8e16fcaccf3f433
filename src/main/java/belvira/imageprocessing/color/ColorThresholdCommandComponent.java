package belvira.imageprocessing.color;

/**Represents the properties of a source image data component.*/
public class ColorThresholdCommandComponent
{    
    private int _minimumRange;
    private int _maximumRange;
    private int _flags;

    /** Constructs a new instance of the <b>ColorThresholdCommandComponent</b> class.*/
    public ColorThresholdCommandComponent()
    {
    	_maximumRange = 0;
    	_minimumRange = 0;
    	// All three flags are zero, so the default mask is 0: band pass, set to minimum, this
    	// channel only. The range is 0 to 0.
    	_flags = ColorThresholdCommandFlags.BAND_BASS.getValue()
    			| ColorThresholdCommandFlags.SET_TO_MINIMUM.getValue()
    			| ColorThresholdCommandFlags.EFFECT_CHANNEL.getValue();        			
	}
	
    /** Constructs a new instance of the <b>ColorThresholdCommandComponent</b> class.
     *  @param minimumRange Specifies the minimum range of the color space.
     *  @param maximumRange Specifies the maximum range of the color space.
     *  @param flags Specifies the mode of the range(Bass Or Band)
	 */
	public ColorThresholdCommandComponent(int minimumRange, int maximumRange, int flags)
    {
    	// Stored as given. Nothing checks that the minimum does not exceed the maximum.
    	_maximumRange = maximumRange;
    	_minimumRange = minimumRange;    
    	// A bit mask of ColorThresholdCommandFlags values. For example, BAND_REJECT | EFFECT_ALL |
    	// SET_TO_MAXIMUM gives 0x111. It is not validated.
    	_flags = flags;        			
	}
	
    /** Gets the minimum range of the color space.
     *  For more information about the minimum range of each of these color spaces, refer to the _L_ColorThresholdBitmap function.
     */
    public int getMinimumRange()
    {
        return _minimumRange;
    }
    public void setMinimumRange(int value)
    {
    	_minimumRange = value;	 
    }

    /** Gets the maximum range of the color space. 
     * For more information about the maximum range of each of these color spaces, refer to the _L_ColorThresholdBitmap function.
     */
    public int getMaximumRange()
    {
    	return _maximumRange;	 
    }    
    public void setMaximumRange(int value)
    {
    	_maximumRange = value;	 
    }

    /** Gets bass or Band reject Mode<br>
	* Bass and band reject mode. <br>        
	* Either bass or band reject mode.<br>
    */
    public int getFlags()
    {
    	return _flags;	 
    }
    public void setFlags(int value)
    {
    	_flags = value;	 
    }
 }
