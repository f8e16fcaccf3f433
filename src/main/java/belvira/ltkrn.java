package belvira;

/**
 * The kernel's native entry points: bitmap handles, bitmap lists and pixels. Loading this class
 * loads the native library.
 */
public class ltkrn
{
	static
	{
		System.loadLibrary("belvira");
	}

	private ltkrn()
	{
	}

	/** A new, empty bitmap struct; free it with FreeBitmapHandle. */
	public static native long AllocBitmapHandle();

	/** Frees the struct only, never its pixel data. */
	public static native void FreeBitmapHandle(long bitmap);

	public static native int BITMAPHANDLE_getSizeOf();

	public static native int BITMAPHANDLE_getWidth(long bitmap);

	public static native int BITMAPHANDLE_getHeight(long bitmap);

	public static native int BITMAPHANDLE_getBitsPerPixel(long bitmap);

	public static native int BITMAPHANDLE_getLowBit(long bitmap);

	public static native int BITMAPHANDLE_getHighBit(long bitmap);

	/** 1 for a gray bitmap, else 0. */
	public static native int IsGrayScaleBitmap(long bitmap);

	/** Gives the bitmap struct new zeroed pixel data. */
	public static native int CreateBitmap(long bitmap, int width, int height, int bitsPerPixel);

	/** Gives dest a copy of source's pixel data. */
	public static native int CopyBitmap(long dest, long source);

	/** 0x00BBGGRR of one pixel, 8 bits a sample. */
	public static native int GetPixelColor(long bitmap, int row, int column);

	public static native void SetPixelColor(long bitmap, int row, int column, int color);

	public static native long CreateBitmapList();

	/** Frees the list and the pixel data of every page. */
	public static native void DestroyBitmapList(long list);

	public static native int GetBitmapListCount(long list);

	/** Copies the index-th page's struct (not its data) into bitmap. */
	public static native int GetBitmapListItem(long list, int index, long bitmap, int size);

	/** Sets the index-th page's struct to a copy of bitmap's; the list then owns its data. */
	public static native int SetBitmapListItem(long list, int index, long bitmap);

	/** Appends a copy of bitmap's struct; the list then owns its data. */
	public static native int InsertBitmapListItem(long list, long bitmap);
}
