/*
 * The native kernel: bitmap structs and lists, the one pixel accessor, the color-space helper and
 * the error numbers that L_ERROR mirrors. Every routine of LtimgColor is built on these.
 */
#ifndef BELVIRA_KERNEL_H
#define BELVIRA_KERNEL_H

#include <jni.h>
#include <stdint.h>
#include "belvira_ltkrn.h"
#include "belvira_imageprocessing_color_LtimgColor.h"

/* Error numbers; belvira.L_ERROR holds the same values. */
#define SUCCESS 1
#define ERROR_NO_MEMORY (-1)
#define ERROR_INV_PARAMETER (-2)
#define ERROR_INV_BITMAP (-3)

/* The head of an LtimgColor native: NATIVE(Name)(JNIEnv *env, jclass cls, ...). */
#define NATIVE(name) JNIEXPORT jint JNICALL Java_belvira_imageprocessing_color_LtimgColor_##name

typedef struct BITMAPHANDLE
{
	int width;
	int height;
	int bitsPerPixel;  /* 8, 16 (gray); 24, 32, 48, 64 (color) */
	int bytesPerLine;
	int lowBit;
	int highBit;
	unsigned char *data;  /* rows top to bottom; samples R, G, B (, fourth) */
} BITMAPHANDLE;

typedef struct BITMAPLIST
{
	int count;
	int capacity;
	BITMAPHANDLE *items;
} BITMAPLIST;

#define BMP(h) ((BITMAPHANDLE *)(intptr_t)(h))
#define BMPLIST(h) ((BITMAPLIST *)(intptr_t)(h))

/* Returns SUCCESS when the handle is not null, has data and one of the six formats; else
   ERROR_INV_BITMAP. */
int bmp_check(const BITMAPHANDLE *b);
#define CHECK_BMP(b) do { int check_ = bmp_check(b); if (check_ != SUCCESS) return check_; } while (0)

/* Fills b with a new zeroed bitmap (low bit 0, high bit 7 or 15). The old data is not freed.
   ERROR_INV_PARAMETER for another format or a size below 1, ERROR_NO_MEMORY. */
int bmp_alloc(BITMAPHANDLE *b, int width, int height, int bitsPerPixel);
void bmp_free_data(BITMAPHANDLE *b);
/* Changes b to the format bitsPerPixel of the same size, copying every pixel through the
   accessor (so gray to color copies the value, color to gray takes the intensity; an 8-bit and a
   16-bit format convert by x 257 and / 257). Frees the old data. */
int bmp_convert(BITMAPHANDLE *b, int bitsPerPixel);

int bmp_max(const BITMAPHANDLE *b);      /* 255 or 65535 */
int bmp_is_gray(const BITMAPHANDLE *b);  /* 8 or 16 bits per pixel */
int bmp_is16(const BITMAPHANDLE *b);     /* 16-bit samples */

/* The one pixel accessor: x is the column, y the row. A gray pixel reads as three equal samples
   and, when written, takes the intensity of rgb. px_set clamps each sample to 0..max. */
void px_get(const BITMAPHANDLE *b, int x, int y, int rgb[3]);
void px_set(BITMAPHANDLE *b, int x, int y, const int rgb[3]);
/* Reads every pixel, hands its samples to fn with the bitmap's max and ctx, writes them back. */
typedef void (*PIXFN)(const void *ctx, int max, int rgb[3]);
void bmp_each(BITMAPHANDLE *b, PIXFN fn, const void *ctx);

int intensity3(int r, int g, int b);   /* (299 R + 587 G + 114 B) / 1000 */
int clampi(int v, int max);            /* 0..max */
int roundi(double v);                  /* nearest integer, halves away from zero; NaN 0,
                                          beyond int the nearest int */

/* Color spaces, numbered as ColorSeparateCommandType. */
enum { CS_RGB = 0, CS_CMYK = 1, CS_HSV = 2, CS_HLS = 3, CS_CMY = 4, CS_YUV = 5, CS_XYZ = 6,
	CS_LAB = 7, CS_YCRCB = 8, CS_SCT = 9 };

/* Normalised conversion: rgb in 0..1; c gets the components in 0..1 in the order of the space's
   name (CMYK fills four): hue is the fraction of 360 degrees; HSV and HLS saturation 0..1;
   a, b, U, V, Cr and Cb are offset so that 0.5 is neutral; XYZ (of the samples as they are)
   is divided by the D65 white; LAB is of linear light, L / 100. RGB and SCT copy the samples,
   and so does an unknown space. */
void cs_from_rgb(int space, const double rgb[3], double c[4]);
void cs_to_rgb(int space, const double c[4], double rgb[3]);  /* rgb clamped to 0..1 */

/* Samples of 0..max to the normalised components, and the components back to samples (rounded
   and clamped). */
void cs_from_samples(int space, int max, const int rgb[3], double c[4]);
void cs_to_samples(int space, int max, const double c[4], int rgb[3]);

/* The same with components on the sample range too: c * max, rounded and clamped. */
void cs_from_rgb_max(int space, int max, const int rgb[3], int c[4]);
void cs_to_rgb_max(int space, int max, const int c[4], int rgb[3]);

/* JNI field helpers on public int fields (names as in the Java class). */
int jget_int(JNIEnv *env, jobject obj, const char *field);
void jset_int(JNIEnv *env, jobject obj, const char *field, int value);
/* A belvira.RasterColor's toRgb() (0x00BBGGRR); 0 for null. */
int jcolor_ref(JNIEnv *env, jobject color);

/* 0x00BBGGRR colour ref to and from 8-bit r, g, b. */
#define REF_R(c) ((c) & 0xFF)
#define REF_G(c) (((c) >> 8) & 0xFF)
#define REF_B(c) (((c) >> 16) & 0xFF)

#endif
