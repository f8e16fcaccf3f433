/*
 * The native kernel: bitmap structs and lists (the ltkrn natives), the pixel accessor and the
 * color-space helper.
 */
#include <limits.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include "kernel.h"

/* ---- bitmaps ---- */

static int valid_format(int bitsPerPixel)
{
	return bitsPerPixel == 8 || bitsPerPixel == 16 || bitsPerPixel == 24 || bitsPerPixel == 32
		|| bitsPerPixel == 48 || bitsPerPixel == 64;
}

int bmp_check(const BITMAPHANDLE *b)
{
	if (b == NULL || b->data == NULL || !valid_format(b->bitsPerPixel) || b->width < 1 || b->height < 1)
		return ERROR_INV_BITMAP;
	return SUCCESS;
}

int bmp_alloc(BITMAPHANDLE *b, int width, int height, int bitsPerPixel)
{
	if (b == NULL || !valid_format(bitsPerPixel) || width < 1 || height < 1)
		return ERROR_INV_PARAMETER;
	int bytesPerLine = width * (bitsPerPixel / 8);
	unsigned char *data = calloc((size_t)bytesPerLine, (size_t)height);
	if (data == NULL)
		return ERROR_NO_MEMORY;
	b->width = width;
	b->height = height;
	b->bitsPerPixel = bitsPerPixel;
	b->bytesPerLine = bytesPerLine;
	b->lowBit = 0;
	b->highBit = (bitsPerPixel == 16 || bitsPerPixel >= 48) ? 15 : 7;
	b->data = data;
	return SUCCESS;
}

void bmp_free_data(BITMAPHANDLE *b)
{
	free(b->data);
	b->data = NULL;
}

int bmp_max(const BITMAPHANDLE *b)
{
	return bmp_is16(b) ? 65535 : 255;
}

int bmp_is_gray(const BITMAPHANDLE *b)
{
	return b->bitsPerPixel == 8 || b->bitsPerPixel == 16;
}

int bmp_is16(const BITMAPHANDLE *b)
{
	return b->bitsPerPixel == 16 || b->bitsPerPixel >= 48;
}

int intensity3(int r, int g, int b)
{
	return (int)((299LL * r + 587LL * g + 114LL * b) / 1000);
}

int clampi(int v, int max)
{
	return v < 0 ? 0 : (v > max ? max : v);
}

int roundi(double v)
{
	if (v != v)
		return 0;
	if (v >= INT_MAX || v <= INT_MIN)
		return v > 0 ? INT_MAX : INT_MIN;
	return (int)(v < 0 ? v - 0.5 : v + 0.5);
}

void px_get(const BITMAPHANDLE *b, int x, int y, int rgb[3])
{
	const unsigned char *row = b->data + (size_t)y * b->bytesPerLine;
	switch (b->bitsPerPixel)
	{
	case 8:
		rgb[0] = rgb[1] = rgb[2] = row[x];
		break;
	case 16:
		rgb[0] = rgb[1] = rgb[2] = ((const uint16_t *)row)[x];
		break;
	case 24:
	case 32:
	{
		const unsigned char *p = row + (size_t)x * (b->bitsPerPixel / 8);
		rgb[0] = p[0];
		rgb[1] = p[1];
		rgb[2] = p[2];
		break;
	}
	default:
	{
		const uint16_t *p = (const uint16_t *)row + (size_t)x * (b->bitsPerPixel / 16);
		rgb[0] = p[0];
		rgb[1] = p[1];
		rgb[2] = p[2];
	}
	}
}

void px_set(BITMAPHANDLE *b, int x, int y, const int rgb[3])
{
	unsigned char *row = b->data + (size_t)y * b->bytesPerLine;
	int max = bmp_max(b);
	int r = clampi(rgb[0], max), g = clampi(rgb[1], max), bl = clampi(rgb[2], max);
	switch (b->bitsPerPixel)
	{
	case 8:
		row[x] = (unsigned char)intensity3(r, g, bl);
		break;
	case 16:
		((uint16_t *)row)[x] = (uint16_t)intensity3(r, g, bl);
		break;
	case 24:
	case 32:
	{
		unsigned char *p = row + (size_t)x * (b->bitsPerPixel / 8);
		p[0] = (unsigned char)r;
		p[1] = (unsigned char)g;
		p[2] = (unsigned char)bl;
		break;
	}
	default:
	{
		uint16_t *p = (uint16_t *)row + (size_t)x * (b->bitsPerPixel / 16);
		p[0] = (uint16_t)r;
		p[1] = (uint16_t)g;
		p[2] = (uint16_t)bl;
	}
	}
}

void bmp_each(BITMAPHANDLE *b, PIXFN fn, const void *ctx)
{
	int rgb[3], max = bmp_max(b);
	for (int y = 0; y < b->height; y++)
		for (int x = 0; x < b->width; x++)
		{
			px_get(b, x, y, rgb);
			fn(ctx, max, rgb);
			px_set(b, x, y, rgb);
		}
}

int bmp_convert(BITMAPHANDLE *b, int bitsPerPixel)
{
	BITMAPHANDLE n;
	int ret = bmp_alloc(&n, b->width, b->height, bitsPerPixel), rgb[3];
	if (ret != SUCCESS)
		return ret;
	int from16 = bmp_is16(b), to16 = bmp_is16(&n);
	for (int y = 0; y < b->height; y++)
		for (int x = 0; x < b->width; x++)
		{
			px_get(b, x, y, rgb);
			for (int i = 0; i < 3 && from16 != to16; i++)
				rgb[i] = to16 ? rgb[i] * 257 : rgb[i] / 257;
			px_set(&n, x, y, rgb);
		}
	bmp_free_data(b);
	*b = n;
	return SUCCESS;
}

/* ---- color spaces ---- */

#define XN 0.95047
#define ZN 1.08883

static double lab_f(double t)
{
	return t > 216.0 / 24389.0 ? cbrt(t) : (24389.0 / 27.0 * t + 16.0) / 116.0;
}

static double lab_finv(double t)
{
	return t * t * t > 216.0 / 24389.0 ? t * t * t : (116.0 * t - 16.0) * 27.0 / 24389.0;
}

static double srgb_linear(double v)
{
	return v <= 0.04045 ? v / 12.92 : pow((v + 0.055) / 1.055, 2.4);
}

static double srgb_gamma(double v)
{
	return v <= 0.0031308 ? v * 12.92 : 1.055 * pow(v, 1.0 / 2.4) - 0.055;
}

/* Hue as a fraction of a turn, from the largest and smallest sample. */
static double hue_of(const double *rgb, double mx, double mn)
{
	double d = mx - mn, h;
	if (d <= 0)
		return 0;
	if (mx == rgb[0])
		h = (rgb[1] - rgb[2]) / d;
	else if (mx == rgb[1])
		h = 2 + (rgb[2] - rgb[0]) / d;
	else
		h = 4 + (rgb[0] - rgb[1]) / d;
	h /= 6;
	return h < 0 ? h + 1 : h;
}

/* rgb from hue (fraction of a turn), chroma and the smallest sample. */
static void from_hue(double h, double chroma, double mn, double rgb[3])
{
	double h6 = (h - floor(h)) * 6, x = chroma * (1 - fabs(fmod(h6, 2) - 1));
	int sector = (int)h6 % 6;
	static const int order[6][3] = { { 0, 1, 2 }, { 1, 0, 2 }, { 2, 0, 1 }, { 2, 1, 0 }, { 1, 2, 0 }, { 0, 2, 1 } };
	double part[3] = { chroma, x, 0 };
	for (int i = 0; i < 3; i++)
		rgb[i] = part[order[sector][i]] + mn;
}

void cs_from_rgb(int space, const double rgb[3], double c[4])
{
	double r = rgb[0], g = rgb[1], b = rgb[2];
	double mx = fmax(r, fmax(g, b)), mn = fmin(r, fmin(g, b)), y;
	c[3] = 0;
	switch (space)
	{
	case CS_CMYK:
	{
		double k = 1 - mx;
		c[0] = 1 - r - k;
		c[1] = 1 - g - k;
		c[2] = 1 - b - k;
		c[3] = k;
		break;
	}
	case CS_HSV:
		c[0] = hue_of(rgb, mx, mn);
		c[1] = mx > 0 ? (mx - mn) / mx : 0;
		c[2] = mx;
		break;
	case CS_HLS:
	{
		double l = (mx + mn) / 2, d = mx - mn;
		c[0] = hue_of(rgb, mx, mn);
		c[1] = l;
		c[2] = d <= 0 ? 0 : d / (1 - fabs(2 * l - 1));
		break;
	}
	case CS_CMY:
		c[0] = 1 - r;
		c[1] = 1 - g;
		c[2] = 1 - b;
		break;
	case CS_YUV:
		y = 0.299 * r + 0.587 * g + 0.114 * b;
		c[0] = y;
		c[1] = 0.5 + (b - y) / 1.772;
		c[2] = 0.5 + (r - y) / 1.402;
		break;
	case CS_YCRCB:
		y = 0.299 * r + 0.587 * g + 0.114 * b;
		c[0] = (16 + 219 * y) / 255;
		c[1] = (128 + 224 * (r - y) / 1.402) / 255;
		c[2] = (128 + 224 * (b - y) / 1.772) / 255;
		break;
	case CS_XYZ:
	case CS_LAB:
	{
		/* XYZ planes take the samples as they are, so that 8-bit planes keep dark colors;
		   LAB works on linear light. */
		int lin = space == CS_LAB;
		double lr = lin ? srgb_linear(r) : r, lg = lin ? srgb_linear(g) : g, lb = lin ? srgb_linear(b) : b;
		double X = (0.4124 * lr + 0.3576 * lg + 0.1805 * lb) / XN;
		double Y = 0.2126 * lr + 0.7152 * lg + 0.0722 * lb;
		double Z = (0.0193 * lr + 0.1192 * lg + 0.9505 * lb) / ZN;
		if (space == CS_XYZ)
		{
			c[0] = X;
			c[1] = Y;
			c[2] = Z;
		}
		else
		{
			double fx = lab_f(X), fy = lab_f(Y), fz = lab_f(Z);
			c[0] = (116 * fy - 16) / 100;
			c[1] = 0.5 + 500 * (fx - fy) / 256;
			c[2] = 0.5 + 200 * (fy - fz) / 256;
		}
		break;
	}
	default:
		c[0] = r;
		c[1] = g;
		c[2] = b;
	}
}

void cs_to_rgb(int space, const double c[4], double rgb[3])
{
	double y;
	switch (space)
	{
	case CS_CMYK:
		rgb[0] = 1 - c[0] - c[3];
		rgb[1] = 1 - c[1] - c[3];
		rgb[2] = 1 - c[2] - c[3];
		break;
	case CS_HSV:
		from_hue(c[0], c[2] * c[1], c[2] - c[2] * c[1], rgb);
		break;
	case CS_HLS:
	{
		double chroma = (1 - fabs(2 * c[1] - 1)) * c[2];
		from_hue(c[0], chroma, c[1] - chroma / 2, rgb);
		break;
	}
	case CS_CMY:
		rgb[0] = 1 - c[0];
		rgb[1] = 1 - c[1];
		rgb[2] = 1 - c[2];
		break;
	case CS_YUV:
	case CS_YCRCB:
	{
		double u, v;
		if (space == CS_YUV)
		{
			y = c[0];
			u = (c[1] - 0.5) * 1.772;
			v = (c[2] - 0.5) * 1.402;
		}
		else
		{
			y = (c[0] * 255 - 16) / 219;
			v = (c[1] * 255 - 128) / 224 * 1.402;
			u = (c[2] * 255 - 128) / 224 * 1.772;
		}
		rgb[0] = y + v;
		rgb[2] = y + u;
		rgb[1] = (y - 0.299 * rgb[0] - 0.114 * rgb[2]) / 0.587;
		break;
	}
	case CS_XYZ:
	case CS_LAB:
	{
		double X = c[0], Y = c[1], Z = c[2];
		if (space == CS_LAB)
		{
			double fy = (c[0] * 100 + 16) / 116;
			X = lab_finv(fy + (c[1] - 0.5) * 256 / 500);
			Y = lab_finv(fy);
			Z = lab_finv(fy - (c[2] - 0.5) * 256 / 200);
		}
		X *= XN;
		Z *= ZN;
		rgb[0] = 3.2406 * X - 1.5372 * Y - 0.4986 * Z;
		rgb[1] = -0.9689 * X + 1.8758 * Y + 0.0415 * Z;
		rgb[2] = 0.0557 * X - 0.2040 * Y + 1.0570 * Z;
		for (int i = 0; i < 3 && space == CS_LAB; i++)
			rgb[i] = srgb_gamma(fmax(0, rgb[i]));
		break;
	}
	default:
		rgb[0] = c[0];
		rgb[1] = c[1];
		rgb[2] = c[2];
	}
	for (int i = 0; i < 3; i++)
		rgb[i] = rgb[i] != rgb[i] ? 0 : fmin(1, fmax(0, rgb[i]));
}

void cs_from_samples(int space, int max, const int rgb[3], double c[4])
{
	double n[3] = { (double)rgb[0] / max, (double)rgb[1] / max, (double)rgb[2] / max };
	cs_from_rgb(space, n, c);
}

void cs_to_samples(int space, int max, const double c[4], int rgb[3])
{
	double n[3];
	cs_to_rgb(space, c, n);
	for (int i = 0; i < 3; i++)
		rgb[i] = clampi(roundi(n[i] * max), max);
}

void cs_from_rgb_max(int space, int max, const int rgb[3], int c[4])
{
	double d[4];
	cs_from_samples(space, max, rgb, d);
	for (int i = 0; i < 4; i++)
		c[i] = clampi(roundi(d[i] * max), max);
}

void cs_to_rgb_max(int space, int max, const int c[4], int rgb[3])
{
	double d[4] = { (double)c[0] / max, (double)c[1] / max, (double)c[2] / max, (double)c[3] / max };
	cs_to_samples(space, max, d, rgb);
}

/* ---- JNI helpers ---- */

int jget_int(JNIEnv *env, jobject obj, const char *field)
{
	jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "I");
	return (*env)->GetIntField(env, obj, id);
}

void jset_int(JNIEnv *env, jobject obj, const char *field, int value)
{
	jfieldID id = (*env)->GetFieldID(env, (*env)->GetObjectClass(env, obj), field, "I");
	(*env)->SetIntField(env, obj, id, value);
}

int jcolor_ref(JNIEnv *env, jobject color)
{
	if (color == NULL)
		return 0;
	jmethodID id = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, color), "toRgb", "()I");
	return (*env)->CallIntMethod(env, color, id);
}

/* ---- ltkrn natives ---- */

JNIEXPORT jlong JNICALL Java_belvira_ltkrn_AllocBitmapHandle(JNIEnv *env, jclass cls)
{
	return (jlong)(intptr_t)calloc(1, sizeof(BITMAPHANDLE));
}

JNIEXPORT void JNICALL Java_belvira_ltkrn_FreeBitmapHandle(JNIEnv *env, jclass cls, jlong h)
{
	free(BMP(h));
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_BITMAPHANDLE_1getSizeOf(JNIEnv *env, jclass cls)
{
	return (jint)sizeof(BITMAPHANDLE);
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_BITMAPHANDLE_1getWidth(JNIEnv *env, jclass cls, jlong h)
{
	return h ? BMP(h)->width : 0;
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_BITMAPHANDLE_1getHeight(JNIEnv *env, jclass cls, jlong h)
{
	return h ? BMP(h)->height : 0;
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_BITMAPHANDLE_1getBitsPerPixel(JNIEnv *env, jclass cls, jlong h)
{
	return h ? BMP(h)->bitsPerPixel : 0;
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_BITMAPHANDLE_1getLowBit(JNIEnv *env, jclass cls, jlong h)
{
	return h ? BMP(h)->lowBit : 0;
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_BITMAPHANDLE_1getHighBit(JNIEnv *env, jclass cls, jlong h)
{
	return h ? BMP(h)->highBit : 0;
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_IsGrayScaleBitmap(JNIEnv *env, jclass cls, jlong h)
{
	return h && bmp_is_gray(BMP(h)) ? 1 : 0;
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_CreateBitmap(JNIEnv *env, jclass cls, jlong h, jint width, jint height, jint bitsPerPixel)
{
	return bmp_alloc(BMP(h), width, height, bitsPerPixel);
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_CopyBitmap(JNIEnv *env, jclass cls, jlong dest, jlong source)
{
	BITMAPHANDLE *s = BMP(source), *d = BMP(dest);
	CHECK_BMP(s);
	if (d == NULL)
		return ERROR_INV_PARAMETER;
	int ret = bmp_alloc(d, s->width, s->height, s->bitsPerPixel);
	if (ret != SUCCESS)
		return ret;
	memcpy(d->data, s->data, (size_t)s->bytesPerLine * s->height);
	d->lowBit = s->lowBit;
	d->highBit = s->highBit;
	return SUCCESS;
}

/* 8-bit colours: a 16-bit sample reads as its high byte and is written as value x 257. */
JNIEXPORT jint JNICALL Java_belvira_ltkrn_GetPixelColor(JNIEnv *env, jclass cls, jlong h, jint row, jint column)
{
	BITMAPHANDLE *b = BMP(h);
	int rgb[3];
	if (bmp_check(b) != SUCCESS || row < 0 || column < 0 || row >= b->height || column >= b->width)
		return 0;
	px_get(b, column, row, rgb);
	int shift = bmp_is16(b) ? 8 : 0;
	return (rgb[0] >> shift) | ((rgb[1] >> shift) << 8) | ((rgb[2] >> shift) << 16);
}

JNIEXPORT void JNICALL Java_belvira_ltkrn_SetPixelColor(JNIEnv *env, jclass cls, jlong h, jint row, jint column, jint color)
{
	BITMAPHANDLE *b = BMP(h);
	if (bmp_check(b) != SUCCESS || row < 0 || column < 0 || row >= b->height || column >= b->width)
		return;
	int scale = bmp_is16(b) ? 257 : 1;
	int rgb[3] = { REF_R(color) * scale, REF_G(color) * scale, REF_B(color) * scale };
	px_set(b, column, row, rgb);
}

JNIEXPORT jlong JNICALL Java_belvira_ltkrn_CreateBitmapList(JNIEnv *env, jclass cls)
{
	return (jlong)(intptr_t)calloc(1, sizeof(BITMAPLIST));
}

JNIEXPORT void JNICALL Java_belvira_ltkrn_DestroyBitmapList(JNIEnv *env, jclass cls, jlong list)
{
	BITMAPLIST *l = BMPLIST(list);
	if (l == NULL)
		return;
	for (int i = 0; i < l->count; i++)
		free(l->items[i].data);
	free(l->items);
	free(l);
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_GetBitmapListCount(JNIEnv *env, jclass cls, jlong list)
{
	return list ? BMPLIST(list)->count : 0;
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_GetBitmapListItem(JNIEnv *env, jclass cls, jlong list, jint index, jlong h, jint size)
{
	BITMAPLIST *l = BMPLIST(list);
	if (l == NULL || h == 0 || index < 0 || index >= l->count || size < (jint)sizeof(BITMAPHANDLE))
		return ERROR_INV_PARAMETER;
	*BMP(h) = l->items[index];
	return SUCCESS;
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_SetBitmapListItem(JNIEnv *env, jclass cls, jlong list, jint index, jlong h)
{
	BITMAPLIST *l = BMPLIST(list);
	if (l == NULL || h == 0 || index < 0 || index >= l->count)
		return ERROR_INV_PARAMETER;
	l->items[index] = *BMP(h);
	return SUCCESS;
}

JNIEXPORT jint JNICALL Java_belvira_ltkrn_InsertBitmapListItem(JNIEnv *env, jclass cls, jlong list, jlong h)
{
	BITMAPLIST *l = BMPLIST(list);
	if (l == NULL || h == 0)
		return ERROR_INV_PARAMETER;
	if (l->count == l->capacity)
	{
		int capacity = l->capacity ? l->capacity * 2 : 4;
		BITMAPHANDLE *items = realloc(l->items, sizeof(BITMAPHANDLE) * capacity);
		if (items == NULL)
			return ERROR_NO_MEMORY;
		l->items = items;
		l->capacity = capacity;
	}
	l->items[l->count++] = *BMP(h);
	return SUCCESS;
}
