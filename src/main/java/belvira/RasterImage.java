package belvira;

/**
 * An image of one or more pages, each a native bitmap held in a native bitmap list.
 */
public class RasterImage
{
	private long _bitmapList;
	private long _currentBitmap;
	private int _page = 1;

	private RasterImage()
	{
		_bitmapList = ltkrn.CreateBitmapList();
		_currentBitmap = ltkrn.AllocBitmapHandle();
	}

	/**
	 * One page, every sample 0. bitsPerPixel is 8 or 16 (gray), 24, 32, 48 or 64 (color).
	 */
	public RasterImage(int width, int height, int bitsPerPixel)
	{
		this();
		check(ltkrn.CreateBitmap(_currentBitmap, width, height, bitsPerPixel));
		ltkrn.InsertBitmapListItem(_bitmapList, _currentBitmap);
	}

	/**
	 * The new image takes over the handle's pixel data; the caller still frees the handle.
	 */
	public static RasterImage createFromBitmapHandle(long bitmap)
	{
		RasterImage image = new RasterImage();
		ltkrn.InsertBitmapListItem(image._bitmapList, bitmap);
		image.updateCurrentBitmapHandle();
		return image;
	}

	private static void check(int ret)
	{
		if (ret != L_ERROR.SUCCESS.getValue())
			throw new RasterException(RasterExceptionCode.forValue(ret));
	}

	public int getWidth()
	{
		return ltkrn.BITMAPHANDLE_getWidth(_currentBitmap);
	}

	public int getHeight()
	{
		return ltkrn.BITMAPHANDLE_getHeight(_currentBitmap);
	}

	public int getBitsPerPixel()
	{
		return ltkrn.BITMAPHANDLE_getBitsPerPixel(_currentBitmap);
	}

	public int getPageCount()
	{
		return ltkrn.GetBitmapListCount(_bitmapList);
	}

	/**
	 * Pages count from 1.
	 */
	public int getPage()
	{
		return _page;
	}

	public void setPage(int page)
	{
		if (page < 1 || page > getPageCount())
			throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
		_page = page;
		updateCurrentBitmapHandle();
	}

	/**
	 * Appends a copy of the other image's current page.
	 */
	public void addPage(RasterImage image)
	{
		long copy = ltkrn.AllocBitmapHandle();
		try
		{
			check(ltkrn.CopyBitmap(copy, image._currentBitmap));
			ltkrn.InsertBitmapListItem(_bitmapList, copy);
		}
		finally
		{
			ltkrn.FreeBitmapHandle(copy);
		}
	}

	public void dispose()
	{
		if (_bitmapList != 0)
		{
			ltkrn.DestroyBitmapList(_bitmapList);
			ltkrn.FreeBitmapHandle(_currentBitmap);
			_bitmapList = 0;
			_currentBitmap = 0;
		}
	}

	/**
	 * Colors are 8-bit: a 16-bit sample reads as its high byte.
	 */
	public RasterColor getPixel(int row, int column)
	{
		checkPoint(row, column);
		int color = ltkrn.GetPixelColor(_currentBitmap, row, column);
		return new RasterColor(color & 0xFF, (color >> 8) & 0xFF, (color >> 16) & 0xFF);
	}

	/**
	 * A 16-bit sample is written as the value x 257; a gray pixel takes the color's intensity.
	 */
	public void setPixel(int row, int column, RasterColor color)
	{
		checkPoint(row, column);
		ltkrn.SetPixelColor(_currentBitmap, row, column, color.toRgb());
	}

	private void checkPoint(int row, int column)
	{
		if (row < 0 || column < 0 || row >= getHeight() || column >= getWidth())
			throw new RasterException(RasterExceptionCode.INVALID_PARAMETER);
	}

	public long getBitmapList()
	{
		return _bitmapList;
	}

	public long getCurrentBitmapHandle()
	{
		return _currentBitmap;
	}

	/**
	 * Reloads the current page's struct from the list.
	 */
	public void updateCurrentBitmapHandle()
	{
		ltkrn.GetBitmapListItem(_bitmapList, _page - 1, _currentBitmap, ltkrn.BITMAPHANDLE_getSizeOf());
	}
}
