package belvira;

/**
 * Thrown when a native routine or a command refuses its input.
 */
public class RasterException extends RuntimeException
{
	private final RasterExceptionCode _code;

	public RasterException(RasterExceptionCode code)
	{
		super(String.valueOf(code));
		_code = code;
	}

	public RasterExceptionCode getCode()
	{
		return _code;
	}
}
