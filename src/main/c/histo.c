/*
 * Histogram and neighbourhood commands: histogram contrast, equalize and local equalize, auto
 * color level, auto and dynamic binary, adaptive contrast, light control and segment.
 */
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include "kernel.h"

/* What a routine works on: R, G and B; the Y of YUV (U and V kept); or the intensity (the pixel
   turns gray). Numbered as HistogramEqualizeType and LightControlCommandType. */
enum { M_NONE = 0, M_RGB = 1, M_Y = 2, M_GRAY = 4 };

static int nch(int mode)
{
	return mode == M_RGB ? 3 : 1;
}

static int min2(int a, int b)
{
	return a < b ? a : b;
}

static int max2(int a, int b)
{
	return a > b ? a : b;
}

/* The values a mode works on at a pixel, in the bitmap's range (for Y and GRAY the intensity,
   repeated). */
static void vals_get(const BITMAPHANDLE *b, int mode, int x, int y, int v[3])
{
	int rgb[3];
	px_get(b, x, y, rgb);
	if (mode == M_RGB)
	{
		memcpy(v, rgb, sizeof rgb);
		return;
	}
	v[0] = v[1] = v[2] = intensity3(rgb[0], rgb[1], rgb[2]);
}

/* Writes new values (as vals_get reads them) into a pixel. For Y the exact Y moves by as much as
   the intensity changes, so an unchanged value keeps the pixel. */
static void vals_put(BITMAPHANDLE *b, int mode, int x, int y, const double nv[3])
{
	int rgb[3], i, max = bmp_max(b);
	double c[4];
	if (mode == M_Y)
	{
		px_get(b, x, y, rgb);
		cs_from_samples(CS_YUV, max, rgb, c);
		c[0] += (nv[0] - intensity3(rgb[0], rgb[1], rgb[2])) / max;
		cs_to_samples(CS_YUV, max, c, rgb);
	}
	else
		for (i = 0; i < 3; i++)
			rgb[i] = roundi(nv[mode == M_RGB ? i : 0]);
	px_set(b, x, y, rgb);
}

/* Every pixel's values, nch(mode) a pixel, row by row; NULL when out of memory. */
static int *vals_load(const BITMAPHANDLE *b, int mode)
{
	int k = nch(mode), x, y, v[3];
	int *p = calloc((size_t)b->width * b->height * k, sizeof(int)), *q = p;
	if (p)
		for (y = 0; y < b->height; y++)
			for (x = 0; x < b->width; x++, q += k)
			{
				vals_get(b, mode, x, y, v);
				memcpy(q, v, k * sizeof(int));
			}
	return p;
}

/* Puts every pixel's values through lut[c], one table for each channel the mode works on. */
static void apply_luts(BITMAPHANDLE *b, int mode, int *const lut[3])
{
	int x, y, c, v[3];
	double nv[3];
	for (y = 0; y < b->height; y++)
		for (x = 0; x < b->width; x++)
		{
			vals_get(b, mode, x, y, v);
			for (c = 0; c < 3; c++)
				nv[c] = lut[mode == M_RGB ? c : 0][v[c]];
			vals_put(b, mode, x, y, nv);
		}
}

/* Equalizing table of a histogram: its cumulative distribution onto 0..max, rounded. */
static void lut_equalize(const long *h, int max, int *lut)
{
	long n = 0, cum = 0;
	int v;
	for (v = 0; v <= max; v++)
		n += h[v];
	for (v = 0; v <= max; v++)
	{
		cum += h[v];
		lut[v] = n ? (int)((2 * cum * max + n) / (2 * n)) : v;
	}
}

/* lo: the smallest value with more than blackClip / 10000 of the pixels at or below it; hi: the
   largest with more than whiteClip / 10000 of them at or above it. */
static void clip_range(const long *h, int max, int blackClip, int whiteClip, int *lo, int *hi)
{
	long n = 0, cum = 0;
	int v;
	for (v = 0; v <= max; v++)
		n += h[v];
	*lo = max;
	*hi = 0;
	for (v = 0; v <= max; v++)
		if ((cum += h[v]) * 10000 > n * blackClip)
		{
			*lo = v;
			break;
		}
	for (cum = 0, v = max; v >= 0; v--)
		if ((cum += h[v]) * 10000 > n * whiteClip)
		{
			*hi = v;
			break;
		}
}

/* lo to 0, hi to max, linear between, clamped. Where hi <= lo the range is empty and the stretch
   a split: below lo to 0, above hi to max, and a value at lo = hi (a flat channel) keeps itself. */
static void lut_stretch(int *lut, int max, int lo, int hi)
{
	int v;
	for (v = 0; v <= max; v++)
		lut[v] = hi <= lo ? (v < lo ? 0 : v > hi ? max : v) : clampi(roundi((double)(v - lo) * max / (hi - lo)), max);
}

/* Along one axis, the share of tile t in the pixel at p: tiles of ts pixels, and within bd
   pixels of an edge between two tiles a pixel blends linearly toward half and half. */
static double tile_share(int p, int ts, int len, int t, int bd)
{
	int own = p / ts, x0 = own * ts, x1 = min2(x0 + ts, len);
	double dl = p - x0 + 0.5, dr = x1 - p - 0.5, wl = 0, wr = 0;
	if (own > 0 && dl < bd)
		wl = 0.5 * (1 - dl / bd);
	if (x1 < len && dr < bd)
		wr = 0.5 * (1 - dr / bd);
	return t == own ? 1 - wl - wr : t == own - 1 ? wl : t == own + 1 ? wr : 0;
}

static int cmp_int(const void *a, const void *b)
{
	return (*(const int *)a > *(const int *)b) - (*(const int *)a < *(const int *)b);
}

/* The equalized value of v from m sorted values: the share of them at or below v onto 0..max. */
static int eq_sorted(const int *s, long m, int max, int v)
{
	long lo = 0, hi = m, mid;
	while (lo < hi)
		if (s[mid = (lo + hi) / 2] <= v)
			lo = mid + 1;
		else
			hi = mid;
	return (int)((2 * lo * max + m) / (2 * m));
}

/* Equalizes tiles of w % x h % of the image, each by the histogram of the tile widened by we % of
   the image's width and he % of its height on each side; pixels within smooth pixels of a tile
   edge blend with the neighbouring tile's mapping. 100 x 100 is the plain equalization. A window of fewer values
   than a quarter of the bins (small tiles of 16-bit samples) is sorted instead of counted. */
static int equalize(BITMAPHANDLE *b, int w, int h, int we, int he, int mode, int smooth)
{
	int W = b->width, H = b->height, max = bmp_max(b), k = nch(mode), cap = (max + 1) / 4;
	int tw = (int)(((long)W * w + 99) / 100), th = (int)(((long)H * h + 99) / 100);
	int ex = roundi(W * (we / 100.0)), ey = roundi(H * (he / 100.0));
	int sx = min2(smooth, tw), sy = min2(smooth, th), tx, ty, x, y, c, ret = ERROR_NO_MEMORY;
	int *vals, *lut = malloc((size_t)k * (max + 1) * sizeof(int)), *sorted = malloc((size_t)k * cap * sizeof(int));
	long *hist = malloc((size_t)(max + 1) * sizeof(long));
	float *acc = calloc((size_t)W * H * k, sizeof(float));
	double nv[3];
	vals = vals_load(b, mode);
	if (!vals || !lut || !sorted || !hist || !acc)
		goto done;
	for (ty = 0; ty * th < H; ty++)
		for (tx = 0; tx * tw < W; tx++)
		{
			int x0 = tx * tw, y0 = ty * th, x1 = min2(x0 + tw, W), y1 = min2(y0 + th, H);
			int wx0 = max2(0, x0 - ex), wy0 = max2(0, y0 - ey), wx1 = min2(W, x1 + ex), wy1 = min2(H, y1 + ey);
			long m = (long)(wx1 - wx0) * (wy1 - wy0), n;
			for (c = 0; c < k; c++)
			{
				int *s = sorted + (size_t)c * cap;
				memset(hist, 0, m < cap ? 0 : (size_t)(max + 1) * sizeof(long));
				for (n = 0, y = wy0; y < wy1; y++)
					for (x = wx0; x < wx1; x++)
						if (m < cap)
							s[n++] = vals[((size_t)y * W + x) * k + c];
						else
							hist[vals[((size_t)y * W + x) * k + c]]++;
				if (m < cap)
					qsort(s, m, sizeof(int), cmp_int);
				else
					lut_equalize(hist, max, lut + (size_t)c * (max + 1));
			}
			/* the tile's mapping, on the tile and on the bands of its neighbours */
			for (y = max2(0, y0 - sy); y < min2(H, y1 + sy); y++)
			{
				double wy = tile_share(y, th, H, ty, sy);
				for (x = max2(0, x0 - sx); wy > 0 && x < min2(W, x1 + sx); x++)
				{
					double wgt = wy * tile_share(x, tw, W, tx, sx);
					size_t i = ((size_t)y * W + x) * k;
					for (c = 0; wgt > 0 && c < k; c++)
						acc[i + c] += (float)wgt * (m < cap ? eq_sorted(sorted + (size_t)c * cap, m, max, vals[i + c])
								: lut[(size_t)c * (max + 1) + vals[i + c]]);
				}
			}
		}
	for (y = 0; y < H; y++)
		for (x = 0; x < W; x++)
		{
			for (c = 0; c < 3; c++)
				nv[c] = acc[((size_t)y * W + x) * k + (c < k ? c : 0)];
			vals_put(b, mode, x, y, nv);
		}
	ret = SUCCESS;
done:
	free(vals);
	free(lut);
	free(sorted);
	free(hist);
	free(acc);
	return ret;
}

static int valid_equalize_type(int type)
{
	return type == M_NONE || type == M_RGB || type == M_Y || type == M_GRAY;
}

NATIVE(HistoContrastBitmap)(JNIEnv *env, jclass cls, jlong h, jint contrast, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	int max, mid, lo, hi, v, x, y, rgb[3], *lut, *luts[3];
	long *hist;
	CHECK_BMP(b);
	if (contrast < -100 || contrast > 100)
		return ERROR_INV_PARAMETER;
	if (contrast == 0)
		return SUCCESS;
	max = bmp_max(b);
	mid = (max + 1) / 2;
	hist = calloc((size_t)max + 1, sizeof(long));
	lut = malloc(((size_t)max + 1) * sizeof(int));
	if (!hist || !lut)
	{
		free(hist);
		free(lut);
		return ERROR_NO_MEMORY;
	}
	if (contrast > 0)
	{
		/* c / 2 percent on each side: c * 50 hundredths of a percent */
		for (y = 0; y < b->height; y++)
			for (x = 0; x < b->width; x++)
			{
				px_get(b, x, y, rgb);
				hist[intensity3(rgb[0], rgb[1], rgb[2])]++;
			}
		clip_range(hist, max, contrast * 50, contrast * 50, &lo, &hi);
		lut_stretch(lut, max, lo, hi);
	}
	else
		for (v = 0; v <= max; v++)
			lut[v] = clampi(roundi(mid + (v - mid) * (100 + contrast) / 100.0), max);
	luts[0] = luts[1] = luts[2] = lut;
	apply_luts(b, M_RGB, luts);
	free(hist);
	free(lut);
	return SUCCESS;
}

NATIVE(HistoEqualizeBitmap)(JNIEnv *env, jclass cls, jlong h, jint type)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	if (!valid_equalize_type(type))
		return ERROR_INV_PARAMETER;
	return type == M_NONE ? SUCCESS : equalize(b, 100, 100, 0, 0, type, 0);
}

NATIVE(LocalHistoEqualizeBitmap)(JNIEnv *env, jclass cls, jlong h, jint width, jint height, jint widthExtension, jint heightExtension, jint type, jint smooth, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	if (width < 1 || width > 100 || height < 1 || height > 100 || widthExtension < 0
			|| heightExtension < 0 || smooth < 0 || !valid_equalize_type(type))
		return ERROR_INV_PARAMETER;
	/* RGB on a gray bitmap changes nothing, as the command's comment says */
	if (type == M_NONE || (type == M_RGB && bmp_is_gray(b)))
		return SUCCESS;
	return equalize(b, width, height, min2(widthExtension, 10000), min2(heightExtension, 10000), type, smooth);
}

NATIVE(AutoColorLevelBitmap)(JNIEnv *env, jclass cls, jlong h, jobject levels, jint blackClip, jint whiteClip, jint flags)
{
	static const char *const band[4] = { "_master", "_red", "_green", "_blue" };
	static const char *const field[5] = { "MinInput", "MaxInput", "MinOutput", "MaxOutput", "Gamma" };
	BITMAPHANDLE *b = BMP(h);
	int max, type = flags & 3, lo[4], hi[4], c, x, y, rgb[3], *luts[3];
	long *hist;
	char name[32];
	CHECK_BMP(b);
	if (!levels || blackClip < 0 || blackClip > 10000 || whiteClip < 0 || whiteClip > 10000)
		return ERROR_INV_PARAMETER;
	max = bmp_max(b);
	/* master (intensity), R, G and B */
	hist = calloc(4 * ((size_t)max + 1), sizeof(long));
	luts[0] = malloc(3 * ((size_t)max + 1) * sizeof(int));
	if (!hist || !luts[0])
	{
		free(hist);
		free(luts[0]);
		return ERROR_NO_MEMORY;
	}
	luts[1] = luts[0] + max + 1;
	luts[2] = luts[1] + max + 1;
	for (y = 0; y < b->height; y++)
		for (x = 0; x < b->width; x++)
		{
			px_get(b, x, y, rgb);
			hist[intensity3(rgb[0], rgb[1], rgb[2])]++;
			for (c = 0; c < 3; c++)
				hist[(c + 1) * ((size_t)max + 1) + rgb[c]]++;
		}
	for (c = 0; c < 4; c++)
	{
		int value[5];
		clip_range(hist + c * ((size_t)max + 1), max, blackClip, whiteClip, &lo[c], &hi[c]);
		value[0] = lo[c];
		value[1] = hi[c];
		value[2] = 0;
		value[3] = max;
		value[4] = 100;
		for (x = 0; x < 5; x++)
		{
			strcpy(name, band[c]);
			strcat(name, field[x]);
			jset_int(env, levels, name, value[x]);
		}
	}
	if (!(flags & 4) && type == 1)  /* LEVEL: each channel by its own range */
	{
		for (c = 0; c < 3; c++)
			lut_stretch(luts[c], max, lo[c + 1], hi[c + 1]);
		apply_luts(b, M_RGB, luts);
	}
	else if (!(flags & 4) && type == 2)  /* CONTRAST: one range for all three */
	{
		lut_stretch(luts[0], max, min2(lo[1], min2(lo[2], lo[3])), max2(hi[1], max2(hi[2], hi[3])));
		luts[1] = luts[2] = luts[0];
		apply_luts(b, M_RGB, luts);
	}
	else if (!(flags & 4) && type == 3)  /* INTENSITY: the Y alone by the master range */
	{
		lut_stretch(luts[0], max, lo[0], hi[0]);
		apply_luts(b, M_Y, luts);
	}
	free(hist);
	free(luts[0]);
	return SUCCESS;
}

/* Otsu's threshold: the t that maximises the between-class variance of values <= t and > t
   (the first such t; the middle of the range when there is a single value). */
static int otsu(const long *h, int max)
{
	double n = 0, sum = 0, w0 = 0, s0 = 0, best = 0;
	int t, bestT = max / 2;
	for (t = 0; t <= max; t++)
	{
		n += h[t];
		sum += (double)t * h[t];
	}
	for (t = 0; t < max; t++)
	{
		double m;
		w0 += h[t];
		s0 += (double)t * h[t];
		if (w0 == 0 || w0 == n)
			continue;
		m = s0 / w0 - (sum - s0) / (n - w0);
		if (w0 * (n - w0) * m * m > best)
		{
			best = w0 * (n - w0) * m * m;
			bestT = t;
		}
	}
	return bestT;
}

static void set_level(BITMAPHANDLE *b, int x, int y, int white)
{
	int v = white ? bmp_max(b) : 0, rgb[3] = { v, v, v };
	px_set(b, x, y, rgb);
}

NATIVE(AutoBinaryBitmap)(JNIEnv *env, jclass cls, jlong h, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	int x, y, t, *vals;
	long *hist;
	size_t i;
	CHECK_BMP(b);
	hist = calloc((size_t)bmp_max(b) + 1, sizeof(long));
	vals = vals_load(b, M_GRAY);
	if (!hist || !vals)
	{
		free(hist);
		free(vals);
		return ERROR_NO_MEMORY;
	}
	for (i = 0; i < (size_t)b->width * b->height; i++)
		hist[vals[i]]++;
	t = otsu(hist, bmp_max(b));
	for (y = 0, i = 0; y < b->height; y++)
		for (x = 0; x < b->width; x++, i++)
			set_level(b, x, y, vals[i] > t);
	free(hist);
	free(vals);
	return SUCCESS;
}

/* The d x d window around p along one axis, cut at the edges: [*a, *z). */
static void window(int p, int d, int len, int *a, int *z)
{
	*a = max2(0, p - d / 2);
	*z = min2(len, p + (d - d / 2));
}

/* Integral image of W x H values: (W + 1) x (H + 1) sums; NULL when out of memory. */
static long long *integral(const int *v, int W, int H)
{
	long long *s = calloc((size_t)(W + 1) * (H + 1), sizeof(long long));
	int x, y;
	if (s)
		for (y = 0; y < H; y++)
			for (x = 0; x < W; x++)
				s[(size_t)(y + 1) * (W + 1) + x + 1] = v[(size_t)y * W + x] + s[(size_t)y * (W + 1) + x + 1]
						+ s[(size_t)(y + 1) * (W + 1) + x] - s[(size_t)y * (W + 1) + x];
	return s;
}

/* The sum of the values in [x0, x1) x [y0, y1). */
static long long rect_sum(const long long *s, int W, int x0, int y0, int x1, int y1)
{
	return s[(size_t)y1 * (W + 1) + x1] - s[(size_t)y0 * (W + 1) + x1] - s[(size_t)y1 * (W + 1) + x0]
			+ s[(size_t)y0 * (W + 1) + x0];
}

NATIVE(DynamicBinaryBitmap)(JNIEnv *env, jclass cls, jlong h, jint dimension, jint localContrast, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	int W, H, x, y, i, x0, x1, y0, y1, lo, hi, ret = ERROR_NO_MEMORY, *vals, *rmin = NULL, *rmax = NULL;
	long long *s = NULL, total;
	size_t n;
	CHECK_BMP(b);
	if (dimension < 1)
		return ERROR_INV_PARAMETER;
	W = b->width;
	H = b->height;
	n = (size_t)W * H;
	vals = vals_load(b, M_GRAY);
	if (vals)
	{
		s = integral(vals, W, H);
		rmin = malloc(n * sizeof(int));
		rmax = malloc(n * sizeof(int));
	}
	if (!s || !rmin || !rmax)
		goto done;
	/* the least and greatest intensity along each row's window, then down the columns */
	for (y = 0; y < H; y++)
		for (x = 0; x < W; x++)
		{
			window(x, dimension, W, &x0, &x1);
			for (lo = hi = vals[(size_t)y * W + x0], i = x0 + 1; i < x1; i++)
			{
				lo = min2(lo, vals[(size_t)y * W + i]);
				hi = max2(hi, vals[(size_t)y * W + i]);
			}
			rmin[(size_t)y * W + x] = lo;
			rmax[(size_t)y * W + x] = hi;
		}
	total = rect_sum(s, W, 0, 0, W, H);
	for (y = 0; y < H; y++)
		for (x = 0; x < W; x++)
		{
			long long v = vals[(size_t)y * W + x];
			window(y, dimension, H, &y0, &y1);
			window(x, dimension, W, &x0, &x1);
			for (lo = rmin[(size_t)y0 * W + x], hi = rmax[(size_t)y0 * W + x], i = y0 + 1; i < y1; i++)
			{
				lo = min2(lo, rmin[(size_t)i * W + x]);
				hi = max2(hi, rmax[(size_t)i * W + x]);
			}
			if (hi - lo >= localContrast)
				set_level(b, x, y, v * (x1 - x0) * (y1 - y0) >= rect_sum(s, W, x0, y0, x1, y1));
			else
				set_level(b, x, y, v * (long long)n >= total);
		}
	ret = SUCCESS;
done:
	free(vals);
	free(s);
	free(rmin);
	free(rmax);
	return ret;
}

NATIVE(AdaptiveContrastBitmap)(JNIEnv *env, jclass cls, jlong h, jint dimension, jint amount, jint type)
{
	BITMAPHANDLE *b = BMP(h);
	int x, y, x0, x1, y0, y1, max, *vals;
	long long *s = NULL;
	double gain;
	CHECK_BMP(b);
	if (dimension < 1 || amount < 0 || (type != 1 && type != 2))
		return ERROR_INV_PARAMETER;
	max = bmp_max(b);
	gain = amount / 100.0;
	vals = vals_load(b, M_Y);
	if (vals)
		s = integral(vals, b->width, b->height);
	if (!s)
	{
		free(vals);
		return ERROR_NO_MEMORY;
	}
	for (y = 0; y < b->height; y++)
		for (x = 0; x < b->width; x++)
		{
			double mean, d, nv[3];
			window(y, dimension, b->height, &y0, &y1);
			window(x, dimension, b->width, &x0, &x1);
			mean = (double)rect_sum(s, b->width, x0, y0, x1, y1) / ((x1 - x0) * (double)(y1 - y0));
			d = vals[(size_t)y * b->width + x] - mean;
			/* EXPONENTIAL (1): the gain falls as the local difference grows; LINEAR (2) */
			nv[0] = mean + d * (type == 1 ? pow(gain, 1 - fabs(d) / max) : gain);
			nv[0] = nv[0] < 0 ? 0 : nv[0] > max ? max : nv[0];
			nv[1] = nv[2] = nv[0];
			vals_put(b, M_Y, x, y, nv);
		}
	free(vals);
	free(s);
	return SUCCESS;
}

/* The table of the piecewise-linear curve through (0, 0), the points (px, py) whose px rise
   strictly (a negative px is left out), and (max, max). */
static void lut_curve(int *lut, int max, const double *px, const double *py, int np)
{
	double xs[8], ys[8];
	int n = 1, i, v, s = 0;
	xs[0] = ys[0] = 0;
	for (i = 0; i < np; i++)
		if (px[i] >= 0 && px[i] <= max && (px[i] > xs[n - 1] || (n == 1 && px[i] == 0)))
		{
			n -= px[i] == xs[n - 1];  /* a point at 0 replaces (0, 0) */
			xs[n] = px[i];
			ys[n++] = py[i];
		}
	if (xs[n - 1] < max)
	{
		xs[n] = ys[n] = max;
		n++;
	}
	for (v = 0; v <= max; v++)
	{
		while (s < n - 2 && v > xs[s + 1])
			s++;
		lut[v] = clampi(roundi(ys[s] + (v - xs[s]) * (ys[s + 1] - ys[s]) / (xs[s + 1] - xs[s])), max);
	}
}

NATIVE(LightControlBitmap)(JNIEnv *env, jclass cls, jlong h, jintArray lowerAverage, jintArray average, jintArray upperAverage, jint type)
{
	BITMAPHANDLE *b = BMP(h);
	jintArray arr[3] = { lowerAverage, average, upperAverage };
	jint want[3][3];
	int k, c, i, max, *vals, *luts[3];
	size_t p, n;
	CHECK_BMP(b);
	if (type != M_RGB && type != M_Y && type != M_GRAY)
		return ERROR_INV_PARAMETER;
	k = nch(type);
	for (i = 0; i < 3; i++)
	{
		if (!arr[i] || (*env)->GetArrayLength(env, arr[i]) < k)
			return ERROR_INV_PARAMETER;
		(*env)->GetIntArrayRegion(env, arr[i], 0, k, want[i]);
	}
	max = bmp_max(b);
	n = (size_t)b->width * b->height;
	vals = vals_load(b, type);
	luts[0] = malloc(3 * ((size_t)max + 1) * sizeof(int));
	if (!vals || !luts[0])
	{
		free(vals);
		free(luts[0]);
		return ERROR_NO_MEMORY;
	}
	for (c = 0; c < 3; c++)
		luts[c] = luts[0] + (c < k ? c : 0) * ((size_t)max + 1);
	for (c = 0; c < k; c++)
	{
		/* m the mean, lo and hi the means of the values below and above it */
		double sum = 0, sl = 0, sh = 0, nl = 0, nh = 0, m, px[3], py[3];
		for (p = 0; p < n; p++)
			sum += vals[p * k + c];
		m = sum / n;
		for (p = 0; p < n; p++)
		{
			int v = vals[p * k + c];
			sl += v < m ? v : 0;
			nl += v < m;
			sh += v > m ? v : 0;
			nh += v > m;
		}
		px[0] = nl ? sl / nl : -1;
		px[1] = m;
		px[2] = nh ? sh / nh : -1;
		for (i = 0; i < 3; i++)
			py[i] = want[i][c];
		lut_curve(luts[c], max, px, py, 3);
	}
	apply_luts(b, type, luts);
	free(vals);
	free(luts[0]);
	return SUCCESS;
}

NATIVE(SegmentBitmap)(JNIEnv *env, jclass cls, jlong h, jint threshold, jint flags)
{
	/* by mode, the components compared: first and count in R, G, B or in Y, U, V */
	static const int first[6] = { 0, 0, 0, 1, 2, 1 }, count[6] = { 3, 3, 1, 1, 1, 2 };
	BITMAPHANDLE *b = BMP(h);
	int mode = flags & ~0x10, W, H, max, c, rgb[3], *comp, *queue;
	unsigned char *seen;
	size_t n, p, head, tail;
	CHECK_BMP(b);
	if (threshold < 0 || mode < 0 || mode > 5)
		return ERROR_INV_PARAMETER;
	W = b->width;
	H = b->height;
	n = (size_t)W * H;
	max = bmp_max(b);
	comp = vals_load(b, M_RGB);
	queue = malloc(n * sizeof(int));
	seen = calloc(n, 1);
	if (!comp || !queue || !seen)
	{
		free(comp);
		free(queue);
		free(seen);
		return ERROR_NO_MEMORY;
	}
	if (mode >= 2)  /* Y, U, V of YUV */
		for (p = 0; p < n; p++)
		{
			int yuv[4];
			cs_from_rgb_max(CS_YUV, max, comp + p * 3, yuv);
			memcpy(comp + p * 3, yuv, 3 * sizeof(int));
		}
	for (p = 0; p < n; p++)
	{
		long long sum[3] = { 0, 0, 0 };
		if (seen[p])
			continue;
		/* grow the segment breadth first; the queue then holds exactly its pixels */
		seen[p] = 1;
		queue[0] = (int)p;
		for (head = 0, tail = 1; head < tail; head++)
		{
			static const int dx[4] = { 1, -1, 0, 0 }, dy[4] = { 0, 0, 1, -1 };
			int q = queue[head], i;
			px_get(b, q % W, q / W, rgb);
			for (c = 0; c < 3; c++)
				sum[c] += rgb[c];
			for (i = 0; i < 4; i++)
			{
				int nx = q % W + dx[i], ny = q / W + dy[i], r = ny * W + nx, diff = 0;
				if (nx < 0 || ny < 0 || nx >= W || ny >= H || seen[r])
					continue;
				for (c = first[mode]; c < first[mode] + count[mode]; c++)
					diff = max2(diff, abs(comp[(size_t)r * 3 + c] - comp[(size_t)q * 3 + c]));
				if (diff <= threshold)
				{
					seen[r] = 1;
					queue[tail++] = r;
				}
			}
		}
		for (c = 0; c < 3; c++)
			rgb[c] = (int)((2 * sum[c] + (long long)tail) / (2 * (long long)tail));
		if (flags & 0x10)  /* U and V mirrored about the middle */
		{
			double yuv[4];
			cs_from_samples(CS_YUV, max, rgb, yuv);
			yuv[1] = 1 - yuv[1];
			yuv[2] = 1 - yuv[2];
			cs_to_samples(CS_YUV, max, yuv, rgb);
		}
		for (head = 0; head < tail; head++)
			px_set(b, queue[head] % W, queue[head] / W, rgb);
	}
	free(comp);
	free(queue);
	free(seen);
	return SUCCESS;
}
