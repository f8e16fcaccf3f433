/*
 * Holds the package-private int codes that the enums in this package hand to LtimgColor calls
 * through getValue(); the DT_, YUV_SPACE and RGB_SPACE groups feed those enums. Groups differ in
 * encoding: some count upward and must be chosen one at a time, while others use single bits or
 * separate hex digits so that members can be OR'd together. Values repeat across groups, and zero
 * appears in most of them, so a code only has meaning inside its own group.
 */
package belvira.imageprocessing.color;

/**
 * Every member is a static final int, and package-private access keeps direct use inside this
 * package.
 */
class DefineConstants {
	// Channels
	public static final int CHANNEL_MASTER = 0x00000;
	/**
	 * CHANNEL_ codes count from 0 to 3 and are not separate bits, so they cannot be OR'd: RED |
	 * GREEN gives 3, which is BLUE.
	 */
	public static final int CHANNEL_RED = 0x00001;
	public static final int CHANNEL_GREEN = 0x00002;
	public static final int CHANNEL_BLUE = 0x00003;

	// Histogram
	public static final int HIST_ALL_BITS = 0x0010;
	/**
	 * HIST_LOWHIGH_BITS is zero, so it stands for the HIST_ALL_BITS bit being absent rather than
	 * for a bit of its own.
	 */
	public static final int HIST_LOWHIGH_BITS = 0x0000;

	// color spaces
	public static final int COLORSEP_RGB = 0x00;
	public static final int COLORSEP_CMYK = 0x01;
	public static final int COLORSEP_HSV = 0x02;
	public static final int COLORSEP_HLS = 0x03;
	public static final int COLORSEP_CMY = 0x04;
	public static final int COLORSEP_YUV = 0x05;
	public static final int COLORSEP_XYZ = 0x06;
	public static final int COLORSEP_LAB = 0x07;
	public static final int COLORSEP_YCrCb = 0x08;
	public static final int COLORSEP_SCT = 0x09;

	// color space conversion
	public static final int RGB_SPACE = 0x01;
	/**
	 * These are the distinct bits 1, 2 and 4; GammaCorrectExtendedCommandType takes its YUV_SPACE
	 * and RGB_SPACE codes from here.
	 */
	public static final int YUV_SPACE = 0x02;
	public static final int GRAY_SPACE = 0x04;

	// color swap
	public static final int SWAP_RG = 0x0001;
	/**
	 * Each SWAP_ value is its own bit (1, 2, 4, 8 and 16), so any set of them fits in one int
	 * without collision.
	 */
	public static final int SWAP_RB = 0x0002;
	public static final int SWAP_GB = 0x0004;
	public static final int SWAP_RGBR = 0x0008;
	public static final int SWAP_RBGR = 0x0010;

	// Brightness modes
	public static final int BC_AVG = 0x00000001;
	public static final int BC_ADD = 0x00000002;
	public static final int BC_AVGWEIGHTED = 0x00000003;
	public static final int BC_ADDWEIGHTED = 0x00000004;

	// histogram masks
	public static final int SAMP_RED = 0x0001;
	/**
	 * Channel choices sit in the low hex digit (1 to 4) and range choices in the next digit (0x10
	 * to 0x30), so one of each can be OR'd: SAMP_GREEN | SAMP_HIGH = 0x32. Inside the low digit
	 * RED | GREEN equals BLUE, so channels do not combine with each other.
	 */
	public static final int SAMP_GREEN = 0x0002;
	public static final int SAMP_BLUE = 0x0003;
	public static final int SAMP_RGB = 0x0004;
	public static final int SAMP_LOW = 0x0010;
	public static final int SAMP_MID = 0x0020;
	public static final int SAMP_HIGH = 0x0030;

	// duotones
	public static final int DT_MONOTONE = 0x00;
	/**
	 * DT_ names cover three groups whose values overlap: DT_MONOTONE, DT_LINEAR and DT_MIX are all
	 * 0. The tone, distribution and mixing enums each read only their own group.
	 */
	public static final int DT_DUOTONE = 0x01;
	public static final int DT_TRITONE = 0x02;
	public static final int DT_QUADTONE = 0x03;

	// distribution
	public static final int DT_LINEAR = 0x00;
	public static final int DT_USERDEFINE = 0x01;

	// renderings
	public static final int RP_ORDEREDNORMAL = 0x00;
	public static final int RP_ORDEREDINVERSE = 0x01;

	// gradient type
	public static final int DT_MIX = 0x00;
	public static final int DT_REPLACE = 0x01;

	// Levels
	public static final int LEVEL_RED = 0x00001;
	/**
	 * Each LEVEL_ value takes its own hex digit, so they combine by OR: LEVEL_RED | LEVEL_MASTER =
	 * 0x01001.
	 */
	public static final int LEVEL_GREEN = 0x00010;
	public static final int LEVEL_BLUE = 0x00100;
	public static final int LEVEL_MASTER = 0x01000;

	// Auto Level
	public static final int AUTO_LEVEL = 0x01;
	public static final int AUTO_CONTRAST = 0x02;
	public static final int AUTO_INTENSITY = 0x03;
	public static final int AUTO_NOPROCESS = 0x04;

	public static final int DEFAULT_GAMMA = 100;
	public static final int DEFAULT_BLACK_CLIP = 50;
	public static final int DEFAULT_WHITE_CLIP = 50;

	// Selective correction
	public static final int SELCLR_RED = 0x00;
	public static final int SELCLR_YELLOW = 0x01;
	public static final int SELCLR_GREEN = 0x02;
	public static final int SELCLR_CYAN = 0x03;
	public static final int SELCLR_BLUE = 0x04;
	public static final int SELCLR_MAGENTA = 0x05;
	public static final int SELCLR_WHITE = 0x06;
	public static final int SELCLR_NEUTRAL = 0x07;
	public static final int SELCLR_BLACK = 0x08;

	// Smart gamma correction mode
	public static final int SGM_RGB = 0x01;
	public static final int SGM_Y = 0x02;
	public static final int SGM_U = 0x03;
	public static final int SGM_V = 0x04;
	public static final int SGM_UV = 0x05;
	/**
	 * SGM_NGTV_UV sits at 0x10, clear of the mode codes 1 to 5, so it can be OR'd onto one of
	 * them, for example SGM_UV | SGM_NGTV_UV = 0x15.
	 */
	public static final int SGM_NGTV_UV = 0x10;

	public static final int MF_SQR = 0x00;
	public static final int MF_LOG = 0x01;
	public static final int MF_SQRT = 0x02;
	public static final int MF_SIN = 0x03;
	public static final int MF_COS = 0x04;

	// Color threshold bands
	public static final int CLTH_TYP_BANDPASS = 0x00;
	public static final int CLTH_TYP_BANDREJECT = 0x01;

	// Color threshold channels
	public static final int CLTH_MOD_CHANNEL = 0x00;
	/**
	 * Band type (0x01), channel mode (0x10) and value codes (0x100 and 0x200) use separate hex
	 * digits, so one of each can be combined by OR.
	 */
	public static final int CLTH_MOD_ALL = 0x10;

	// Color threshold values
	public static final int CLTH_VALUE_MIN = 0x00;
	public static final int CLTH_VALUE_MAX = 0x100;
	public static final int CLTH_VALUE_CLAMP = 0x200;

	// Color threshold color spaces
	public static final int CLTH_RGB_SPACE = 0x00;
	public static final int CLTH_HSV_SPACE = 0x01;
	public static final int CLTH_HLS_SPACE = 0x02;
	public static final int CLTH_XYZ_SPACE = 0x03;
	public static final int CLTH_YCrCb_SPACE = 0x04;
	public static final int CLTH_YUV_SPACE = 0x05;
	public static final int CLTH_LAB_SPACE = 0x06;
	public static final int CLTH_CMY_SPACE = 0x07;

	public static final int ACE_EXP = 0x00001;
	public static final int ACE_LIN = 0x00002;

	// Apply math logic value mask
	public static final int AML_VALUE_NOP = 0x00;
	/**
	 * The value-mask group (0x10 to 0x30), the operation group (0x000 to 0xc00) and the
	 * result-mask group (0x1000 to 0x3000) use digits that do not overlap, so AML_VALUE_NOT |
	 * AML_OP_ADD | AML_RES_0 = 0x2310. A zero in any group (NOP or AND) is what that part reads as
	 * when it is left out.
	 */
	public static final int AML_VALUE_NOT = 0x10;
	public static final int AML_VALUE_0 = 0x20;
	public static final int AML_VALUE_1 = 0x30;

	public static final int AML_OP_AND = 0x000;
	public static final int AML_OP_OR = 0x100;
	public static final int AML_OP_XOR = 0x200;
	public static final int AML_OP_ADD = 0x300;
	public static final int AML_OP_SUBFACT = 0x400;
	public static final int AML_OP_SUBVALUE = 0x500;
	public static final int AML_OP_ABSDIF = 0x600;
	public static final int AML_OP_MUL = 0x700;
	public static final int AML_OP_DIVFACT = 0x800;
	public static final int AML_OP_DIVVALUE = 0x900;
	public static final int AML_OP_AVG = 0xa00;
	public static final int AML_OP_MIN = 0xb00;
	public static final int AML_OP_MAX = 0xc00;

	// result mask
	public static final int AML_RES_NOP = 0x0000;
	public static final int AML_RES_NOT = 0x1000;
	public static final int AML_RES_0 = 0x2000;
	public static final int AML_RES_1 = 0x3000;

	// Intensity detect channel flags
	public static final int IDB_CHANNEL_MASTER = 0x00;
	/**
	 * Each IDB_CHANNEL_ color takes its own hex digit and MASTER is 0, so master means that no
	 * color bit is set.
	 */
	public static final int IDB_CHANNEL_RED = 0x01;
	public static final int IDB_CHANNEL_GREEN = 0x10;
	public static final int IDB_CHANNEL_BLUE = 0x100;

	public static final int YUV_CHANNELS = 3;

	public static final int REMAP_CHANGEHIGHBIT = 0x00000010;
	public static final int REMAP_NORMAL = 0x00000100;

}
