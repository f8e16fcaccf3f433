/*
 * Tone and channel routines of LtimgColor: per-sample curves, channel swaps, mixes and levels.
 * Every routine goes through the kernel's pixel accessor, so all six formats share one path and
 * a fourth channel is never touched.
 */
#include <math.h>
#include <stdio.h>
#include <stdlib.h>
#include "kernel.h"

typedef double (*curve_fn)(double s, double max, const double *p);

static double clampd(double v, double max)
{
	return v < 0 ? 0 : v > max ? max : v;
}

/* A channel code 0..3 (master, red, green, blue) as a mask of samples (bit 0 red, 1 green,
   2 blue); -1 for another code. */
static int channel_mask(int channel)
{
	static const int masks[4] = { 7, 1, 2, 4 };

	return channel >= 0 && channel < 4 ? masks[channel] : -1;
}

/* Replaces each sample of mask by its entry in lut (max + 1 entries). */
static void lut_run(BITMAPHANDLE *b, int mask, const int *lut)
{
	int x, y, c, rgb[3];

	for (y = 0; y < b->height; y++)
		for (x = 0; x < b->width; x++)
		{
			px_get(b, x, y, rgb);
			for (c = 0; c < 3; c++)
				if (mask & (1 << c))
					rgb[c] = lut[rgb[c]];
			px_set(b, x, y, rgb);
		}
}

/* Tabulates f over 0..max, rounded and clamped, and applies it to the samples of mask. */
static int map_samples(BITMAPHANDLE *b, int mask, curve_fn f, const double *p)
{
	int s, max = bmp_max(b);
	int *lut = malloc(sizeof(int) * (max + 1));

	if (!lut)
		return ERROR_NO_MEMORY;
	for (s = 0; s <= max; s++)
		lut[s] = clampi(roundi(f(s, max, p)), max);
	lut_run(b, mask, lut);
	free(lut);
	return SUCCESS;
}

/* Curves: s is the sample, p the routine's parameters. */

static double multiply_fn(double s, double max, const double *p)
{
	return s * p[0] / 100;
}

static double posterize_fn(double s, double max, const double *p)
{
	double n = p[0] - 1;

	return n < 1 ? 0 : floor(s * n / max + 0.5) * max / n;
}

static double solarize_fn(double s, double max, const double *p)
{
	return s > p[0] ? max - s : s;
}

/* p[0] is the exponent, 100 / gamma. */
static double gamma_fn(double s, double max, const double *p)
{
	return max * pow(s / max, p[0]);
}

/* Contrast c on a scale where c = scale is the step to 0 or max. */
static double contrast(double s, double max, double c, double scale)
{
	double mid = (max + 1) / 2;

	if (c >= scale)
		return s >= mid ? max : 0;
	return mid + (s - mid) * (c <= 0 ? (scale + c) / scale : scale / (scale - c));
}

static double contrast_fn(double s, double max, const double *p)
{
	return contrast(s, max, p[0], 100);
}

static double intensity_fn(double s, double max, const double *p)
{
	return s + p[0] * max / 1000;
}

/* p: contrast, brightness, intensity (1 inverts). */
static double cbi_fn(double s, double max, const double *p)
{
	double v = clampd(contrast(s, max, p[0], 1024), max);

	v = clampd(v + p[1] * max / 1024, max);
	return p[2] ? max - v : v;
}

/* p: type, factor. */
static double math_fn(double s, double max, const double *p)
{
	switch ((int)p[0])
	{
	case 0:
		return p[1] * s * s / max;
	case 1:
		return p[1] * max * log(1 + s) / log(1 + max);
	case 2:
		return p[1] * sqrt(s * max);
	case 3:
		return p[1] * max * (sin(2 * M_PI * s / max) + 1) / 2;
	default:
		return p[1] * max * (cos(2 * M_PI * s / max) + 1) / 2;
	}
}

/* p: factor, flags (checked by the caller). */
static double logic_fn(double s, double max, const double *p)
{
	long long v = (long long)s, f = (long long)p[0], m = (long long)max, r;
	int flags = (int)p[1];

	switch (flags >> 4 & 3)
	{
	case 1: v = m - v; break;
	case 2: v = 0; break;
	case 3: v = m; break;
	}
	switch (flags >> 8 & 15)
	{
	case 0: r = v & f; break;
	case 1: r = v | f; break;
	case 2: r = v ^ f; break;
	case 3: r = v + f; break;
	case 4: r = v - f; break;
	case 5: r = f - v; break;
	case 6: r = llabs(v - f); break;
	case 7: r = v * f; break;
	case 8: r = v / f; break;
	case 9: r = v ? f / v : m; break;
	case 10: r = (v + f) / 2; break;
	case 11: r = v < f ? v : f; break;
	default: r = v > f ? v : f; break;
	}
	r = r < 0 ? 0 : r > m ? m : r;
	switch (flags >> 12 & 3)
	{
	case 1: r = m - r; break;
	case 2: r = 0; break;
	case 3: r = m; break;
	}
	return (double)r;
}

/* p: minIn, maxIn, minOut, maxOut, gamma. */
static double level_fn(double s, double max, const double *p)
{
	double t = (s - p[0]) / (p[1] - p[0]);

	t = pow(t < 0 ? 0 : t > 1 ? 1 : t, 100 / p[4]);
	return p[2] + t * (p[3] - p[2]);
}

/* p: lowest, highest sample. */
static double stretch_fn(double s, double max, const double *p)
{
	return (s - p[0]) * max / (p[1] - p[0]);
}

/* Pixel functions. */

/* p[0]: the exponent; the curve goes on Y of YUV, U and V are kept. */
static void gamma_yuv_px(const void *ctx, int max, int rgb[3])
{
	const double *p = ctx;
	double c[4];

	cs_from_samples(CS_YUV, max, rgb, c);
	c[0] = pow(c[0] < 0 ? 0 : c[0], p[0]);
	cs_to_samples(CS_YUV, max, c, rgb);
}

/* p[0]: index of the swap in the order of SwapColorsCommandType. */
static void swap_px(const void *ctx, int max, int rgb[3])
{
	const double *p = ctx;
	static const int from[5][3] = { { 1, 0, 2 }, { 2, 1, 0 }, { 0, 2, 1 }, { 2, 0, 1 }, { 1, 2, 0 } };
	const int *f = from[(int)p[0]];
	int src[3] = { rgb[0], rgb[1], rgb[2] }, c;

	for (c = 0; c < 3; c++)
		rgb[c] = src[f[c]];
}

/* p: low, high, channel bits, in r g b, out r g b (already on the sample range). */
static void detect_px(const void *ctx, int max, int rgb[3])
{
	const double *p = ctx;
	int channel = (int)p[2], inside = 1, c, v;

	if (!channel)
	{
		v = intensity3(rgb[0], rgb[1], rgb[2]);
		inside = v >= p[0] && v <= p[1];
	}
	else
		for (c = 0; c < 3; c++)
			if (channel >> (4 * c) & 1)
				inside &= rgb[c] >= p[0] && rgb[c] <= p[1];
	for (c = 0; c < 3; c++)
		rgb[c] = (int)p[(inside ? 3 : 6) + c];
}

/* p[3 * out + in]: factor of input channel in to output channel out; p[9 + out]: constant as a
   fraction of max. */
static void matrix_px(const void *ctx, int max, int rgb[3])
{
	const double *p = ctx;
	double v[3];
	int j;

	for (j = 0; j < 3; j++)
		v[j] = rgb[0] * p[3 * j] + rgb[1] * p[3 * j + 1] + rgb[2] * p[3 * j + 2] + p[9 + j] * max;
	for (j = 0; j < 3; j++)
		rgb[j] = clampi(roundi(v[j]), max);
}

static double jget_double(JNIEnv *env, jobject obj, const char *field)
{
	jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "D");

	return id ? (*env)->GetDoubleField(env, obj, id) : 0;
}

/* Natives. */

NATIVE(MultiplyBitmap)(JNIEnv *env, jclass cls, jlong h, jint factor, jint flags)
{
	double p[1] = { factor };

	CHECK_BMP(BMP(h));
	return map_samples(BMP(h), 7, multiply_fn, p);
}

NATIVE(PosterizeBitmap)(JNIEnv *env, jclass cls, jlong h, jint levels, jint flags)
{
	double p[1] = { levels };

	CHECK_BMP(BMP(h));
	if (levels < 1)
		return ERROR_INV_PARAMETER;
	return map_samples(BMP(h), 7, posterize_fn, p);
}

NATIVE(SolarizeBitmap)(JNIEnv *env, jclass cls, jlong h, jint threshold, jint flags)
{
	double p[1] = { threshold };

	CHECK_BMP(BMP(h));
	return map_samples(BMP(h), 7, solarize_fn, p);
}

NATIVE(GammaCorrectBitmap)(JNIEnv *env, jclass cls, jlong h, jint gamma, jint flags)
{
	double p[1];

	CHECK_BMP(BMP(h));
	if (gamma <= 0)
		return ERROR_INV_PARAMETER;
	p[0] = 100.0 / gamma;
	return map_samples(BMP(h), 7, gamma_fn, p);
}

/* type: RGB_SPACE 0x01, YUV_SPACE 0x02. */
NATIVE(GammaCorrectBitmapExt)(JNIEnv *env, jclass cls, jlong h, jint gamma, jint type)
{
	double p[1];

	CHECK_BMP(BMP(h));
	if (gamma <= 0 || (type != 1 && type != 2))
		return ERROR_INV_PARAMETER;
	p[0] = 100.0 / gamma;
	if (type == 1)
		return map_samples(BMP(h), 7, gamma_fn, p);
	bmp_each(BMP(h), gamma_yuv_px, p);
	return SUCCESS;
}

NATIVE(ChangeBitmapContrast)(JNIEnv *env, jclass cls, jlong h, jint contrast, jint flags)
{
	double p[1] = { contrast };

	CHECK_BMP(BMP(h));
	if (contrast < -100 || contrast > 100)
		return ERROR_INV_PARAMETER;
	return map_samples(BMP(h), 7, contrast_fn, p);
}

NATIVE(ChangeBitmapIntensity)(JNIEnv *env, jclass cls, jlong h, jint intensity, jint flags)
{
	double p[1] = { intensity };

	CHECK_BMP(BMP(h));
	if (intensity < -1000 || intensity > 1000)
		return ERROR_INV_PARAMETER;
	return map_samples(BMP(h), 7, intensity_fn, p);
}

NATIVE(ContBrightIntBitmap)(JNIEnv *env, jclass cls, jlong h, jint contrast, jint brightness, jint intensity,
	jint flags)
{
	double p[3] = { contrast, brightness, intensity };

	CHECK_BMP(BMP(h));
	if (contrast < -1023 || contrast > 1022 || brightness < -1023 || brightness > 1022
		|| (intensity != 0 && intensity != 1))
		return ERROR_INV_PARAMETER;
	return map_samples(BMP(h), 7, cbi_fn, p);
}

NATIVE(MathFunctionBitmap)(JNIEnv *env, jclass cls, jlong h, jint type, jint factor, jint flags)
{
	double p[2] = { type, factor };

	CHECK_BMP(BMP(h));
	if (type < 0 || type > 4)
		return ERROR_INV_PARAMETER;
	return map_samples(BMP(h), 7, math_fn, p);
}

/* flags: channel bits 0-3, value step bits 4-5, operation bits 8-11, result step bits 12-13. */
NATIVE(ApplyMathLogicBitmap)(JNIEnv *env, jclass cls, jlong h, jint factor, jint flags)
{
	double p[2] = { factor, flags };
	int mask = channel_mask(flags & 0xF), op = flags >> 8 & 0xF;

	CHECK_BMP(BMP(h));
	if (mask < 0 || (flags & ~0x3F3F) || op > 0xC || (op == 8 && factor == 0))
		return ERROR_INV_PARAMETER;
	return map_samples(BMP(h), mask, logic_fn, p);
}

/* flags: channel bits 0-3, CHANGE_HIGH_BIT 0x10, NORMAL 0x100. */
NATIVE(RemapBitmapIntensity)(JNIEnv *env, jclass cls, jlong h, jintArray table, jint count, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	int mask = channel_mask(flags & 0xF), max, s, x, y, rgb[3], all = 0, high;
	int *lut;

	CHECK_BMP(b);
	max = bmp_max(b);
	if (!table || count != max + 1 || (*env)->GetArrayLength(env, table) < count || mask < 0
		|| (flags & ~0x11F))
		return ERROR_INV_PARAMETER;
	if (!(lut = malloc(sizeof(int) * count)))
		return ERROR_NO_MEMORY;
	(*env)->GetIntArrayRegion(env, table, 0, count, (jint *)lut);
	for (s = 0; s < count; s++)
		lut[s] = clampi(lut[s], max);
	lut_run(b, mask, lut);
	free(lut);
	if ((flags & 0x10) && b->bitsPerPixel == 16)
	{
		for (y = 0; y < b->height; y++)
			for (x = 0; x < b->width; x++)
			{
				px_get(b, x, y, rgb);
				all |= rgb[0];
			}
		for (high = -1; all; all >>= 1)
			high++;
		b->highBit = high < b->lowBit ? b->lowBit : high;
	}
	return SUCCESS;
}

NATIVE(SwapColors)(JNIEnv *env, jclass cls, jlong h, jint type)
{
	double p[1];

	CHECK_BMP(BMP(h));
	switch (type)
	{
	case 0x01: p[0] = 0; break;
	case 0x02: p[0] = 1; break;
	case 0x04: p[0] = 2; break;
	case 0x08: p[0] = 3; break;
	case 0x10: p[0] = 4; break;
	default: return ERROR_INV_PARAMETER;
	}
	bmp_each(BMP(h), swap_px, p);
	return SUCCESS;
}

/* Colors are 0x00BBGGRR; channel: MASTER 0 or RED 0x1 | GREEN 0x10 | BLUE 0x100. */
NATIVE(IntensityDetectBitmap)(JNIEnv *env, jclass cls, jlong h, jint low, jint high, jint inColor,
	jint outColor, jint channel, jint flags)
{
	double p[9] = { low, high, channel };
	int unit, c;

	CHECK_BMP(BMP(h));
	if (channel & ~0x111)
		return ERROR_INV_PARAMETER;
	unit = bmp_max(BMP(h)) / 255;
	for (c = 0; c < 3; c++)
	{
		p[3 + c] = (inColor >> (8 * c) & 0xFF) * unit;
		p[6 + c] = (outColor >> (8 * c) & 0xFF) * unit;
	}
	bmp_each(BMP(h), detect_px, p);
	return SUCCESS;
}

/* flags: RED 0x1, GREEN 0x10, BLUE 0x100, MASTER 0x1000; the channels' levels go first. */
NATIVE(ColorLevelBitmap)(JNIEnv *env, jclass cls, jlong h, jobject levels, jint flags)
{
	static const char *names[4] = { "_red", "_green", "_blue", "_master" };
	static const char *fields[5] = { "MinInput", "MaxInput", "MinOutput", "MaxOutput", "Gamma" };
	double p[4][5];
	char name[32];
	int i, j, ret = SUCCESS;

	CHECK_BMP(BMP(h));
	if (!levels || (flags & ~0x1111))
		return ERROR_INV_PARAMETER;
	for (i = 0; i < 4; i++)
		if (flags >> (4 * i) & 1)
		{
			for (j = 0; j < 5; j++)
			{
				snprintf(name, sizeof name, "%s%s", names[i], fields[j]);
				p[i][j] = jget_int(env, levels, name);
			}
			if (p[i][0] >= p[i][1] || p[i][4] <= 0)
				return ERROR_INV_PARAMETER;
		}
	for (i = 0; i < 4 && ret == SUCCESS; i++)
		if (flags >> (4 * i) & 1)
			ret = map_samples(BMP(h), i < 3 ? 1 << i : 7, level_fn, p[i]);
	return ret;
}

NATIVE(StretchBitmapIntensity)(JNIEnv *env, jclass cls, jlong h, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	int x, y, c, rgb[3];
	double p[2];

	CHECK_BMP(b);
	p[0] = bmp_max(b);
	p[1] = 0;
	for (y = 0; y < b->height; y++)
		for (x = 0; x < b->width; x++)
		{
			px_get(b, x, y, rgb);
			for (c = 0; c < 3; c++)
			{
				p[0] = rgb[c] < p[0] ? rgb[c] : p[0];
				p[1] = rgb[c] > p[1] ? rgb[c] : p[1];
			}
		}
	return p[0] >= p[1] ? SUCCESS : map_samples(b, 7, stretch_fn, p);
}

/* Each BALANCING says where one input channel goes. */
NATIVE(BalanceColors)(JNIEnv *env, jclass cls, jlong h, jobject red, jobject green, jobject blue, jint flags)
{
	static const char *fields[3] = { "_toRed", "_toGreen", "_toBlue" };
	jobject in[3] = { red, green, blue };
	double p[12] = { 0 };
	int i, j;

	CHECK_BMP(BMP(h));
	if (!red || !green || !blue)
		return ERROR_INV_PARAMETER;
	for (i = 0; i < 3; i++)
		for (j = 0; j < 3; j++)
			p[3 * j + i] = jget_double(env, in[i], fields[j]);
	bmp_each(BMP(h), matrix_px, p);
	return SUCCESS;
}

/* Each COLORDATA builds one output channel: factors in percent, constant in percent of max. */
NATIVE(ChannelMix)(JNIEnv *env, jclass cls, jlong h, jobject red, jobject green, jobject blue, jint flags)
{
	static const char *fields[4] = { "_nRedFactor", "_nGreenFactor", "_nBlueFactor", "_nConstant" };
	jobject out[3] = { red, green, blue };
	double p[12];
	int i, j;

	CHECK_BMP(BMP(h));
	if (!red || !green || !blue)
		return ERROR_INV_PARAMETER;
	for (j = 0; j < 3; j++)
	{
		for (i = 0; i < 3; i++)
			p[3 * j + i] = jget_int(env, out[j], fields[i]) / 100.0;
		p[9 + j] = jget_int(env, out[j], fields[3]) / 100.0;
	}
	bmp_each(BMP(h), matrix_px, p);
	return SUCCESS;
}
