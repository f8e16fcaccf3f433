/*
 * Hue, saturation, gray-tone and color-range routines of LtimgColor. Every routine works through
 * the kernel's pixel accessor, so gray and 16-bit bitmaps need no branch of their own.
 */
#include <math.h>
#include <stdlib.h>
#include "kernel.h"

/* DefineConstants codes. */
#define DT_MIX 0
#define DT_REPLACE 1
#define DT_LINEAR 0
#define DT_USERDEFINE 1
#define CLTH_BANDREJECT 0x01
#define CLTH_ALL 0x10
#define CLTH_MAX 0x100
#define CLTH_CLAMP 0x200

static int inr(int v, int lo, int hi)
{
	return v >= lo && v <= hi;
}

static double clamp01(double v)
{
	return v < 0 ? 0 : v > 1 ? 1 : v;
}

/* A hue fraction turned by deg degrees, back into 0..1. */
static double turn(double h, double deg)
{
	h = fmod(h + deg / 360.0, 1.0);
	return h < 0 ? h + 1 : h;
}

/* Reads the first count objects of arr (none null) into out, nf int fields each. */
static int read_objs(JNIEnv *env, jobjectArray arr, int count, const char *const *fields, int nf, int *out)
{
	int i, j;
	if (arr == NULL || count < 0 || (*env)->GetArrayLength(env, arr) < count)
		return ERROR_INV_PARAMETER;
	for (i = 0; i < count; i++)
	{
		jobject o = (*env)->GetObjectArrayElement(env, arr, i);
		if (o == NULL)
			return ERROR_INV_PARAMETER;
		for (j = 0; j < nf; j++)
			out[i * nf + j] = jget_int(env, o, fields[j]);
		(*env)->DeleteLocalRef(env, o);
	}
	return SUCCESS;
}

/* An 8-bit color ref as three samples of the range 0..max. */
static void ref_rgb(int ref, int max, int *rgb)
{
	rgb[0] = REF_R(ref) * max / 255;
	rgb[1] = REF_G(ref) * max / 255;
	rgb[2] = REF_B(ref) * max / 255;
}

/* Reads count RasterColors of arr (a null one is black) as samples of 0..max. */
static void read_colors(JNIEnv *env, jobjectArray arr, int count, int max, int *rgb)
{
	int i;
	for (i = 0; i < count; i++)
	{
		jobject o = (*env)->GetObjectArrayElement(env, arr, i);
		ref_rgb(jcolor_ref(env, o), max, rgb + 3 * i);
		(*env)->DeleteLocalRef(env, o);
	}
}

/* A gray bitmap becomes color of the same sample size. */
static int to_color(BITMAPHANDLE *b)
{
	return bmp_is_gray(b) ? bmp_convert(b, bmp_is16(b) ? 48 : 24) : SUCCESS;
}

/* ---- ChangeBitmapHue, ChangeBitmapSaturation, DesaturateBitmap ---- */

static void hue_px(const void *ctx, int max, int rgb[3])
{
	double c[4];
	cs_from_samples(CS_HSV, max, rgb, c);
	c[0] = turn(c[0], *(const int *)ctx);
	cs_to_samples(CS_HSV, max, c, rgb);
}

NATIVE(ChangeBitmapHue)(JNIEnv *env, jclass cls, jlong h, jint angle, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	if (!inr(angle, -360, 360))
		return ERROR_INV_PARAMETER;
	bmp_each(b, hue_px, &angle);
	return SUCCESS;
}

static void sat_px(const void *ctx, int max, int rgb[3])
{
	double c[4];
	cs_from_samples(CS_HLS, max, rgb, c);
	c[2] = clamp01(c[2] * (1000 + *(const int *)ctx) / 1000.0);
	cs_to_samples(CS_HLS, max, c, rgb);
}

NATIVE(ChangeBitmapSaturation)(JNIEnv *env, jclass cls, jlong h, jint change, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	if (!inr(change, -1000, 1000))
		return ERROR_INV_PARAMETER;
	bmp_each(b, sat_px, &change);
	return SUCCESS;
}

static void desat_px(const void *ctx, int max, int rgb[3])
{
	int hi = rgb[0], lo = rgb[0], i;
	for (i = 1; i < 3; i++)
	{
		hi = rgb[i] > hi ? rgb[i] : hi;
		lo = rgb[i] < lo ? rgb[i] : lo;
	}
	rgb[0] = rgb[1] = rgb[2] = (hi + lo + 1) / 2;
}

NATIVE(DesaturateBitmap)(JNIEnv *env, jclass cls, jlong h, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	bmp_each(b, desat_px, NULL);
	return SUCCESS;
}

/* ---- ChangeHueSatIntBitmap ---- */

/* hue, saturation, intensity, outer low, outer high, inner low, inner high */
typedef struct HSI
{
	int global[3];
	int count;
	const int *data;
} HSI;

/* How much an entry acts on hue deg: 1 inside the inner range, fading to 0 at the outer bounds. */
static double hsi_weight(const int *e, double deg)
{
	if (deg >= e[5] && deg <= e[6])
		return 1;
	if (deg < e[3] || deg > e[4])
		return 0;
	return deg < e[5] ? (deg - e[3]) / (e[5] - e[3]) : (e[4] - deg) / (e[4] - e[6]);
}

static void hsi_apply(double c[4], const int *v, double w)
{
	c[0] = turn(c[0], w * v[0]);
	c[1] = clamp01(c[1] * (100 + w * v[1]) / 100);
	c[2] = clamp01(c[2] * (100 + w * v[2]) / 100);
}

static void hsi_px(const void *ctx, int max, int rgb[3])
{
	const HSI *p = ctx;
	double c[4], deg;
	int i;
	cs_from_samples(CS_HSV, max, rgb, c);
	deg = c[0] * 360;
	hsi_apply(c, p->global, 1);
	for (i = 0; i < p->count; i++)
	{
		double w = hsi_weight(p->data + 7 * i, deg);
		if (w > 0)
			hsi_apply(c, p->data + 7 * i, w);
	}
	cs_to_samples(CS_HSV, max, c, rgb);
}

static int hsi_valid(const int *v)
{
	return inr(v[0], -180, 180) && inr(v[1], -100, 100) && inr(v[2], -100, 100);
}

NATIVE(ChangeHueSatIntBitmap)(JNIEnv *env, jclass cls, jlong h, jint hue, jint saturation,
	jint intensity, jobjectArray data, jint count, jint flags)
{
	static const char *const fields[7] = { "_nHue", "_nSaturation", "_nIntensity", "_nOuterLow",
		"_nOuterHigh", "_nInnerLow", "_nInnerHigh" };
	BITMAPHANDLE *b = BMP(h);
	HSI p = { { hue, saturation, intensity }, count, NULL };
	int *d = NULL, ret = SUCCESS, i;
	CHECK_BMP(b);
	if (!hsi_valid(p.global) || (data == NULL ? count != 0 : (*env)->GetArrayLength(env, data) != count))
		return ERROR_INV_PARAMETER;
	if (count > 0)
	{
		if ((d = malloc(sizeof(int) * 7 * count)) == NULL)
			return ERROR_NO_MEMORY;
		ret = read_objs(env, data, count, fields, 7, d);
		for (i = 0; ret == SUCCESS && i < count; i++)
		{
			const int *e = d + 7 * i;
			if (!hsi_valid(e) || !inr(e[3], 0, 359) || !inr(e[4], e[3], 359) || !inr(e[5], 0, 359)
				|| !inr(e[6], e[5], 359))
				ret = ERROR_INV_PARAMETER;
		}
	}
	if (ret == SUCCESS)
	{
		p.data = d;
		bmp_each(b, hsi_px, &p);
	}
	free(d);
	return ret;
}

/* ---- AdjustBitmapTint ---- */

static void tint_px(const void *ctx, int max, int rgb[3])
{
	const double *m = ctx;
	double c[4], a, bb;
	cs_from_samples(CS_LAB, max, rgb, c);
	a = c[1] - 0.5;
	bb = c[2] - 0.5;
	c[1] = 0.5 + a * m[0] + bb * m[1];
	c[2] = 0.5 + a * m[2] + bb * m[3];
	cs_to_samples(CS_LAB, max, c, rgb);
}

NATIVE(AdjustBitmapTint)(JNIEnv *env, jclass cls, jlong h, jint angleA, jint angleB, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	double ra = angleA * M_PI / 180, rb = angleB * M_PI / 180;
	double m[4] = { cos(ra), -sin(rb), sin(ra), cos(rb) };
	CHECK_BMP(b);
	if (angleA == 0 && angleB == 0)
		return SUCCESS;
	bmp_each(b, tint_px, m);
	return SUCCESS;
}

/* ---- RemapBitmapHue ---- */

typedef struct REMAP
{
	int len;
	jint *mask, *t[3];
} REMAP;

static void remap_px(const void *ctx, int max, int rgb[3])
{
	const REMAP *p = ctx;
	int top = p->len > 1 ? p->len - 1 : 1, idx[3], i;
	double c[4];
	cs_from_samples(CS_HSV, max, rgb, c);
	idx[0] = clampi(roundi(c[0] * 360 * (p->len - 1) / 359), p->len - 1);
	for (i = 1; i < 3; i++)
		idx[i] = roundi(c[i] * (p->len - 1));
	if (p->mask != NULL && p->mask[idx[0]] == 0)
		return;
	for (i = 0; i < 3; i++)
		if (p->t[i] != NULL)
			c[i] = clampi(p->t[i][idx[i]], p->len - 1) / (double)top * (i == 0 ? 359.0 / 360 : 1);
	cs_to_samples(CS_HSV, max, c, rgb);
}

NATIVE(RemapBitmapHue)(JNIEnv *env, jclass cls, jlong h, jintArray mask, jintArray hueTable,
	jintArray satTable, jintArray valTable, jint length, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	jintArray arr[4] = { mask, hueTable, satTable, valTable };
	jint *el[4] = { NULL, NULL, NULL, NULL };
	REMAP p;
	int i, ret = SUCCESS;
	CHECK_BMP(b);
	if (length < 1)
		return ERROR_INV_PARAMETER;
	for (i = 0; i < 4; i++)
		if (arr[i] != NULL && (*env)->GetArrayLength(env, arr[i]) < length)
			return ERROR_INV_PARAMETER;
	for (i = 0; i < 4; i++)
		if (arr[i] != NULL && (el[i] = (*env)->GetIntArrayElements(env, arr[i], NULL)) == NULL)
			ret = ERROR_NO_MEMORY;
	if (ret == SUCCESS)
	{
		p.len = length;
		p.mask = el[0];
		for (i = 0; i < 3; i++)
			p.t[i] = el[i + 1];
		bmp_each(b, remap_px, &p);
	}
	for (i = 0; i < 4; i++)
		if (el[i] != NULL)
			(*env)->ReleaseIntArrayElements(env, arr[i], el[i], JNI_ABORT);
	return ret;
}

/* ---- GrayScaleBitmapExt, ConvertToColoredGray ---- */

static int gray_of(const int *f, int max, const int rgb[3])
{
	long long g = ((long long)rgb[0] * f[0] + (long long)rgb[1] * f[1] + (long long)rgb[2] * f[2]) / 1000;
	return g < 0 ? 0 : g > max ? max : (int)g;
}

/* f: the three color factors, then the three gray factors. */
static void gray_px(const void *ctx, int max, int rgb[3])
{
	const int *f = ctx;
	int g = gray_of(f, max, rgb), i;
	for (i = 0; i < 3; i++)
	{
		long long v = (long long)g * (1000 + (long long)f[3 + i]) / 1000;
		rgb[i] = v < 0 ? 0 : v > max ? max : (int)v;
	}
}

NATIVE(GrayScaleBitmapExt)(JNIEnv *env, jclass cls, jlong h, jint r, jint g, jint bl, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	int f[6] = { r, g, bl, 0, 0, 0 };
	CHECK_BMP(b);
	bmp_each(b, gray_px, f);
	return bmp_is_gray(b) ? SUCCESS : bmp_convert(b, bmp_is16(b) ? 16 : 8);
}

NATIVE(ConvertToColoredGray)(JNIEnv *env, jclass cls, jlong h, jint r, jint g, jint bl, jint rg,
	jint gg, jint bg, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	int f[6] = { r, g, bl, rg, gg, bg }, ret;
	CHECK_BMP(b);
	if ((ret = to_color(b)) == SUCCESS)
		bmp_each(b, gray_px, f);
	return ret;
}

/* ---- GrayScaleToDuotone, GrayScaleToMultitone ---- */

/* A tone map: the color of intensity g, from n colors spread evenly over 0..max, either
   interpolated linearly or picked at index g (n - 1) / max; then replaces or mixes with g. */
typedef struct TONE
{
	int n, linear, type;
	int *c;
} TONE;

static void tone_px(const void *ctx, int max, int rgb[3])
{
	const TONE *p = ctx;
	int g = intensity3(rgb[0], rgb[1], rgb[2]), i, k, c[3];
	if (p->linear)
	{
		double t = (double)g * (p->n - 1) / max, f;
		k = (int)t < p->n - 2 ? (int)t : p->n - 2;
		f = t - k;
		for (i = 0; i < 3; i++)
			c[i] = roundi(p->c[3 * k + i] * (1 - f) + p->c[3 * k + 3 + i] * f);
	}
	else
	{
		k = (int)((long long)g * (p->n - 1) / max);
		for (i = 0; i < 3; i++)
			c[i] = p->c[3 * k + i];
	}
	for (i = 0; i < 3; i++)
		rgb[i] = p->type == DT_REPLACE ? c[i] : (c[i] + g + 1) / 2;
}

/* Converts a gray bitmap to color and runs the tone map; frees the map's colors. */
static int tone_run(BITMAPHANDLE *b, TONE *p)
{
	int ret = to_color(b);
	if (ret == SUCCESS)
		bmp_each(b, tone_px, p);
	free(p->c);
	return ret;
}

NATIVE(GrayScaleToDuotone)(JNIEnv *env, jclass cls, jlong h, jobjectArray colors, jint color, jint type)
{
	BITMAPHANDLE *b = BMP(h);
	int n = colors != NULL ? (*env)->GetArrayLength(env, colors) : 0, max;
	TONE p;
	CHECK_BMP(b);
	if (type != DT_MIX && type != DT_REPLACE)
		return ERROR_INV_PARAMETER;
	max = bmp_max(b);
	p.type = type;
	p.linear = n == 0;
	p.n = n > 0 ? n : 2;
	if ((p.c = calloc(3 * p.n, sizeof(int))) == NULL)
		return ERROR_NO_MEMORY;
	if (n > 0)
		read_colors(env, colors, n, max, p.c);
	else
		ref_rgb(color, max, p.c + 3);
	return tone_run(b, &p);
}

NATIVE(GrayScaleToMultitone)(JNIEnv *env, jclass cls, jlong h, jint tone, jint distribution,
	jobjectArray colors, jobjectArray gradient, jint type)
{
	BITMAPHANDLE *b = BMP(h);
	int n = tone + 1, i, j, k, max;
	TONE p;
	CHECK_BMP(b);
	if (!inr(tone, 0, 3) || (type != DT_MIX && type != DT_REPLACE)
		|| (distribution == DT_LINEAR ? colors == NULL || (*env)->GetArrayLength(env, colors) < n
			: distribution != DT_USERDEFINE || gradient == NULL || (*env)->GetArrayLength(env, gradient) < 256 * n))
		return ERROR_INV_PARAMETER;
	max = bmp_max(b);
	p.type = type;
	p.linear = distribution == DT_LINEAR;
	p.n = p.linear ? n + 1 : 256;
	if ((p.c = calloc(3 * (p.linear ? n + 1 : 256 * (n + 1)), sizeof(int))) == NULL)
		return ERROR_NO_MEMORY;
	if (p.linear)
		read_colors(env, colors, n, max, p.c + 3);
	else
	{
		/* The n rows after the first 256 entries, averaged into the first 256. */
		read_colors(env, gradient, 256 * n, max, p.c + 3 * 256);
		for (j = 0; j < 256; j++)
			for (k = 0; k < 3; k++)
			{
				int sum = 0;
				for (i = 1; i <= n; i++)
					sum += p.c[3 * (256 * i + j) + k];
				p.c[3 * j + k] = (sum + n / 2) / n;
			}
	}
	return tone_run(b, &p);
}

/* ---- ColorIntensityBalance ---- */

typedef struct BAL
{
	int v[3][3];  /* shadows, mid-tones, highlights: red, green, blue percent */
	int lum;
} BAL;

static double lum_of(const double *c)
{
	return (299 * c[0] + 587 * c[1] + 114 * c[2]) / 1000;
}

static void bal_px(const void *ctx, int max, int rgb[3])
{
	const BAL *p = ctx;
	double t = intensity3(rgb[0], rgb[1], rgb[2]) / (double)max, w[3], c[3], d;
	double src[3] = { rgb[0], rgb[1], rgb[2] }, before = lum_of(src);
	int i, k;
	w[0] = t < 0.5 ? 1 - 2 * t : 0;
	w[2] = t > 0.5 ? 2 * t - 1 : 0;
	w[1] = 1 - fabs(2 * t - 1);
	for (i = 0; i < 3; i++)
	{
		c[i] = rgb[i];
		for (k = 0; k < 3; k++)
			c[i] += w[k] * p->v[k][i] * max / 100.0;
		c[i] = c[i] < 0 ? 0 : c[i] > max ? max : c[i];
	}
	d = p->lum ? before - lum_of(c) : 0;
	for (i = 0; i < 3; i++)
		rgb[i] = clampi(roundi(c[i] + d), max);
}

NATIVE(ColorIntensityBalance)(JNIEnv *env, jclass cls, jlong h, jobject shadows, jobject midTone,
	jobject highLight, jboolean luminance, jint flags)
{
	static const char *const fields[3] = { "_nRed", "_nGreen", "_nBlue" };
	BITMAPHANDLE *b = BMP(h);
	jobject o[3] = { shadows, midTone, highLight };
	BAL p;
	int i, k;
	CHECK_BMP(b);
	for (i = 0; i < 3; i++)
	{
		if (o[i] == NULL)
			return ERROR_INV_PARAMETER;
		for (k = 0; k < 3; k++)
			if (!inr(p.v[i][k] = jget_int(env, o[i], fields[k]), -100, 100))
				return ERROR_INV_PARAMETER;
	}
	p.lum = luminance != JNI_FALSE;
	bmp_each(b, bal_px, &p);
	return SUCCESS;
}

/* ---- SelectiveColorBitmap ---- */

static void sel_px(const void *ctx, int max, int rgb[3])
{
	const int *v = ctx;  /* nine classes: cyan, magenta, yellow, black percent */
	double c[4], w[9], deg, d[3] = { 0, 0, 0 };
	int i, k;
	cs_from_samples(CS_HLS, max, rgb, c);
	deg = c[0] * 360;
	for (k = 0; k < 6; k++)
	{
		double dist = fabs(fmod(deg - 60 * k + 540, 360) - 180);
		w[k] = dist < 60 ? c[2] * (1 - dist / 60) : 0;
	}
	w[6] = c[1] > 0.5 ? 2 * (c[1] - 0.5) : 0;
	w[7] = 1 - c[2];
	w[8] = c[1] < 0.5 ? 2 * (0.5 - c[1]) : 0;
	for (k = 0; k < 9; k++)
		for (i = 0; i < 3; i++)
			d[i] += w[k] * (v[4 * k + i] + v[4 * k + 3]) * max / 100.0;
	for (i = 0; i < 3; i++)
		rgb[i] = clampi(roundi(rgb[i] - d[i]), max);
}

NATIVE(SelectiveColorBitmap)(JNIEnv *env, jclass cls, jlong h, jobjectArray infos, jint flags)
{
	static const char *const fields[4] = { "_cCyan", "_cMagenta", "_cYellow", "_cBlack" };
	BITMAPHANDLE *b = BMP(h);
	int v[36], i, ret;
	CHECK_BMP(b);
	if ((ret = read_objs(env, infos, 9, fields, 4, v)) != SUCCESS)
		return ret;
	for (i = 0; i < 36; i++)
		if (!inr(v[i], -100, 100))
			return ERROR_INV_PARAMETER;
	bmp_each(b, sel_px, v);
	return SUCCESS;
}

/* ---- ColorReplaceBitmap ---- */

typedef struct REPL
{
	int count, hue, sat, bright;
	const int *c;  /* color ref, fuzziness */
} REPL;

static void repl_px(const void *ctx, int max, int rgb[3])
{
	const REPL *p = ctx;
	double w = 0, c[4];
	int i, k;
	for (i = 0; i < p->count; i++)
	{
		int ref = p->c[2 * i], fz = p->c[2 * i + 1], col[3] = { REF_R(ref), REF_G(ref), REF_B(ref) };
		double d = 0, e;
		for (k = 0; k < 3; k++)
			d += (rgb[k] * 255.0 / max - col[k]) * (rgb[k] * 255.0 / max - col[k]);
		d = sqrt(d);
		e = d == 0 ? 1 : d < fz ? 1 - d / fz : 0;
		w = e > w ? e : w;
	}
	if (w <= 0)
		return;
	cs_from_samples(CS_HSV, max, rgb, c);
	c[0] = turn(c[0], w * p->hue);
	c[1] = clamp01(c[1] + w * p->sat / 100);
	c[2] = clamp01(c[2] + w * p->bright / 100);
	cs_to_samples(CS_HSV, max, c, rgb);
}

NATIVE(ColorReplaceBitmap)(JNIEnv *env, jclass cls, jlong h, jobjectArray colors, jint count,
	jint hue, jint saturation, jint brightness, jint flags)
{
	static const char *const fields[2] = { "_crColor", "_uFuzziness" };
	BITMAPHANDLE *b = BMP(h);
	REPL p = { count, hue, saturation, brightness, NULL };
	int *c, ret;
	CHECK_BMP(b);
	if (count < 1 || colors == NULL || (*env)->GetArrayLength(env, colors) != count
		|| !inr(saturation, -100, 100) || !inr(brightness, -100, 100))
		return ERROR_INV_PARAMETER;
	if ((c = malloc(sizeof(int) * 2 * count)) == NULL)
		return ERROR_NO_MEMORY;
	if ((ret = read_objs(env, colors, count, fields, 2, c)) == SUCCESS)
	{
		p.c = c;
		bmp_each(b, repl_px, &p);
	}
	free(c);
	return ret;
}

/* ---- ColorThresholdBitmap ---- */

typedef struct THR
{
	int space;
	int v[9];  /* per component: min, max, flags */
} THR;

static void thr_px(const void *ctx, int max, int rgb[3])
{
	const THR *p = ctx;
	int c[4], o[4], i, j;
	cs_from_rgb_max(p->space, max, rgb, o);
	for (j = 0; j < 4; j++)
		c[j] = o[j];
	for (i = 0; i < 3; i++)
	{
		const int *e = p->v + 3 * i;
		int in = o[i] >= e[0] && o[i] <= e[1];
		if (in == ((e[2] & CLTH_BANDREJECT) != 0))
			continue;
		for (j = 0; j < 3; j++)
			if (j == i || (e[2] & CLTH_ALL))
			{
				const int *r = p->v + 3 * j;
				c[j] = (e[2] & CLTH_CLAMP) ? (c[j] < r[0] ? r[0] : c[j] > r[1] ? r[1] : c[j])
					: (e[2] & CLTH_MAX) ? max : 0;
			}
	}
	for (j = 0; j < 3 && c[j] == o[j]; j++)
		;
	if (j < 3)  /* a pixel that keeps its components keeps its samples, free of the round trip */
		cs_to_rgb_max(p->space, max, c, rgb);
}

NATIVE(ColorThresholdBitmap)(JNIEnv *env, jclass cls, jlong h, jint space, jobjectArray components,
	jint flags)
{
	/* ColorThresholdCommandType numbers: RGB, HSV, HLS, XYZ, YCrCb, YUV, LAB, CMY. */
	static const int spaces[8] = { CS_RGB, CS_HSV, CS_HLS, CS_XYZ, CS_YCRCB, CS_YUV, CS_LAB, CS_CMY };
	static const char *const fields[3] = { "_nMinRange", "_nMaxRange", "_uFlags" };
	BITMAPHANDLE *b = BMP(h);
	THR p;
	int ret;
	CHECK_BMP(b);
	if (!inr(space, 0, 7) || components == NULL || (*env)->GetArrayLength(env, components) != 3)
		return ERROR_INV_PARAMETER;
	if ((ret = read_objs(env, components, 3, fields, 3, p.v)) != SUCCESS)
		return ret;
	p.space = spaces[space];
	bmp_each(b, thr_px, &p);
	return SUCCESS;
}
