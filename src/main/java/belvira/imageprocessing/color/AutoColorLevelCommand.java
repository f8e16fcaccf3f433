package belvira.imageprocessing.color;

import belvira.L_ERROR;
import belvira.RasterImage;
import belvira.RasterImageChangedFlags;
import belvira.imageprocessing.RasterCommand;

/**
 * Analyzes and adjusts the master, red, green, and blue color levels of a raster image based upon a calculated range.
 *
 * @see AutoColorLevelCommandType
 * @see AutoColorLevelCommandFlags
 * @see ColorLevelCommandData
 */
public class AutoColorLevelCommand extends RasterCommand {

    private ColorLevelCommandData _master = new ColorLevelCommandData();
    /**
     * The four band objects are created once and updated in place. A caller holding one sees new
     * levels after each successful run.
     */
    private ColorLevelCommandData _red = new ColorLevelCommandData();
    private ColorLevelCommandData _green = new ColorLevelCommandData();
    private ColorLevelCommandData _blue = new ColorLevelCommandData();
    private int _blackClip;
    private int _whiteClip;
    private AutoColorLevelCommandType _type;
    private int _flag;

    /**
     * Analyzes and adjusts the master, red, green, and blue color levels of a raster image based upon a calculated range.
     */
    public AutoColorLevelCommand() {
        // Default combined value passed to the native call is LEVEL | NONE = 0x1.
        _type = AutoColorLevelCommandType.LEVEL;
        _flag = AutoColorLevelCommandFlags.NONE.getValue();
        // Only the four-argument constructor sets the clips. The other two use 50 for each.
        _blackClip = DefineConstants.DEFAULT_BLACK_CLIP;
        _whiteClip = DefineConstants.DEFAULT_WHITE_CLIP;
    }

    /**
     * Analyzes and adjusts the master, red, green, and blue color levels of a raster image based upon a calculated range.
     *
     * @param type Indicates to adjust the color levels.
     * @param flag Determines how the color levels are analyzed. Can be one or more of the values in the
     *             AutoColorLevelCommandFlags enumeration.
     * @see AutoColorLevelCommandType
     * @see AutoColorLevelCommandFlags
     */
    public AutoColorLevelCommand(AutoColorLevelCommandType type, int flag) {
        _type = type;
        _flag = flag;
        _blackClip = DefineConstants.DEFAULT_BLACK_CLIP;
        _whiteClip = DefineConstants.DEFAULT_WHITE_CLIP;
    }

    /**
     * Analyzes and adjusts the master, red, green, and blue color levels of a raster image based upon a calculated range.
     *
     * @param blackClip The amount of darkness in the original range to be clipped to black.
     * @param whiteClip The amount of brightness in the original range to be clipped to white.
     * @param type      Indicates to adjust the color levels.
     * @param flag      Determines how the color levels are analyzed. Can be one or more of the values in the
     *                  AutoColorLevelCommandFlags enumeration.
     * @see AutoColorLevelCommandType
     * @see AutoColorLevelCommandFlags
     */
    public AutoColorLevelCommand(int blackClip, int whiteClip, AutoColorLevelCommandType type, int flag) {
        _type = type;
        _flag = flag;
        _blackClip = blackClip;
        _whiteClip = whiteClip;
    }

    /**
     * The Master color level.
     */
    public ColorLevelCommandData getMaster() {
        return _master;
    }

    /**
     * The Red color level band.
     */
    public ColorLevelCommandData getRed() {
        return _red;
    }

    /**
     * The Green color level band.
     */
    public ColorLevelCommandData getGreen() {
        return _green;
    }

    /**
     * The Blue color level band.
     */
    public ColorLevelCommandData getBlue() {
        return _blue;
    }

    /**
     * Value that determines how the color levels are analyzed.
     */
    public int getFlag() {
        return _flag;
    }

    public void setFlag(int value) {
        _flag = value;
    }

    /**
     * Value that indicates to adjust the color levels.
     */
    public AutoColorLevelCommandType getType() {
        return _type;
    }

    public void setType(AutoColorLevelCommandType value) {
        _type = value;
    }

    /**
     * The amount of brightness in the original range to be clipped to white.
     */
    public int getWhiteClip() {
        return _whiteClip;
    }

    public void setWhiteClip(int value) {
        _whiteClip = value;
    }

    /**
     * The amount of darkness in the original range to be clipped to black.
     */
    public int getBlackClip() {
        return _blackClip;
    }

    public void setBlackClip(int value) {
        _blackClip = value;
    }

    @Override
    public String toString() {
        return "Auto Color Level";
    }

    protected int runCommand(RasterImage image, long bitmap, int[] changedFlags) {
        int ret = L_ERROR.SUCCESS.getValue();
        try {
            // A fresh result structure each run, so values from an earlier run cannot carry over.
            LVLCLR levels = new LVLCLR();
            // The flag and type codes share one int. NO_PROCESS (0x4) sits above the type codes
            // (0-3), so CONTRAST | NO_PROCESS = 0x6. A null type throws NullPointerException
            // before the call.
            ret = LtimgColor.AutoColorLevelBitmap(bitmap, levels, _blackClip, _whiteClip, _flag | _type.getValue());
            // The bands change only on success. Otherwise they keep whatever the previous run or
            // their construction left.
            if (ret == L_ERROR.SUCCESS.getValue()) {
                _master.setColorLevel(levels._masterMinInput, levels._masterMaxInput,
                        levels._masterMinOutput, levels._masterMaxOutput,
                        levels._masterGamma);
                _red.setColorLevel(levels._redMinInput, levels._redMaxInput,
                        levels._redMinOutput, levels._redMaxOutput,
                        levels._redGamma);
                _green.setColorLevel(levels._greenMinInput, levels._greenMaxInput,
                        levels._greenMinOutput, levels._greenMaxOutput,
                        levels._greenGamma);
                _blue.setColorLevel(levels._blueMinInput, levels._blueMaxInput,
                        levels._blueMinOutput, levels._blueMaxOutput,
                        levels._blueGamma);
            }

            return ret;
        } finally {
            // Flags DATA on every exit, even if the call failed or threw.
            changedFlags[0] |= RasterImageChangedFlags.DATA;
        }
    }
}
