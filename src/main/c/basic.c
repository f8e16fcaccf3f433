/*
 * Invert, color count, histogram, line profile, add, add weighted, color separate and merge.
 */
#include <stdlib.h>
#include <string.h>
#include "kernel.h"

static void invert_px(const void *ctx, int max, int rgb[3])
{
	for (int i = 0; i < 3; i++)
		rgb[i] = max - rgb[i];
}

NATIVE(InvertBitmap)(JNIEnv *env, jclass cls, jlong h, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	bmp_each(b, invert_px, NULL);
	return SUCCESS;
}

static int compare_u64(const void *a, const void *b)
{
	uint64_t x = *(const uint64_t *)a, y = *(const uint64_t *)b;
	return x < y ? -1 : x > y;
}

NATIVE(GetBitmapColorCount)(JNIEnv *env, jclass cls, jlong h, jintArray counts, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	if (counts == NULL || (*env)->GetArrayLength(env, counts) < 1)
		return ERROR_INV_PARAMETER;
	size_t n = (size_t)b->width * b->height, k = 0;
	uint64_t *colors = malloc(n * sizeof(uint64_t));
	if (colors == NULL)
		return ERROR_NO_MEMORY;
	int rgb[3];
	for (int y = 0; y < b->height; y++)
		for (int x = 0; x < b->width; x++)
		{
			px_get(b, x, y, rgb);
			colors[k++] = ((uint64_t)rgb[0] << 32) | ((uint64_t)rgb[1] << 16) | (uint64_t)rgb[2];
		}
	qsort(colors, n, sizeof(uint64_t), compare_u64);
	jint count = n > 0;
	for (size_t i = 1; i < n; i++)
		count += colors[i] != colors[i - 1];
	free(colors);
	(*env)->SetIntArrayRegion(env, counts, 0, 1, &count);
	return SUCCESS;
}

#define HIST_ALL_BITS 0x10

NATIVE(GetBitmapHistogram)(JNIEnv *env, jclass cls, jlong h, jlongArray histogram, jint size, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	int channel = flags & 0xF;
	if (histogram == NULL || size < 1 || (*env)->GetArrayLength(env, histogram) < size || channel > 3)
		return ERROR_INV_PARAMETER;
	long long possible = (long long)bmp_max(b) + 1;
	int shift = 0, mask = bmp_max(b);
	if (b->bitsPerPixel == 16 && !(flags & HIST_ALL_BITS) && b->highBit > b->lowBit)
	{
		shift = b->lowBit;
		mask = (1 << (b->highBit - b->lowBit + 1)) - 1;
		possible = (long long)mask + 1;
	}
	jlong *bins = calloc((size_t)size, sizeof(jlong));
	if (bins == NULL)
		return ERROR_NO_MEMORY;
	int rgb[3];
	for (int y = 0; y < b->height; y++)
		for (int x = 0; x < b->width; x++)
		{
			px_get(b, x, y, rgb);
			long long v = channel == 0 ? intensity3(rgb[0], rgb[1], rgb[2]) : rgb[channel - 1];
			v = (v >> shift) & mask;
			if (possible > size)
				v = v * size / possible;
			if (v < size)
				bins[v]++;
		}
	(*env)->SetLongArrayRegion(env, histogram, 0, size, bins);
	free(bins);
	return SUCCESS;
}

static int point_get(JNIEnv *env, jobject point, int *x, int *y)
{
	if (point == NULL)
		return ERROR_INV_PARAMETER;
	jclass cls = (*env)->GetObjectClass(env, point);
	*x = (*env)->CallIntMethod(env, point, (*env)->GetMethodID(env, cls, "getX", "()I"));
	*y = (*env)->CallIntMethod(env, point, (*env)->GetMethodID(env, cls, "getY", "()I"));
	return SUCCESS;
}

NATIVE(LineProfile)(JNIEnv *env, jclass cls, jlong h, jobject first, jobject second,
	jintArray red, jintArray green, jintArray blue, jint flags)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	int x1, y1, x2, y2;
	if (point_get(env, first, &x1, &y1) != SUCCESS || point_get(env, second, &x2, &y2) != SUCCESS)
		return ERROR_INV_PARAMETER;
	if (x1 < 0 || y1 < 0 || x2 < 0 || y2 < 0 || x1 >= b->width || x2 >= b->width || y1 >= b->height || y2 >= b->height)
		return ERROR_INV_PARAMETER;
	int dx = x2 - x1, dy = y2 - y1;
	int n = abs(dx) > abs(dy) ? abs(dx) + 1 : abs(dy) + 1;
	jintArray buffers[3] = { red, green, blue };
	for (int c = 0; c < 3; c++)
		if (buffers[c] == NULL || (*env)->GetArrayLength(env, buffers[c]) < n)
			return ERROR_INV_PARAMETER;
	jint *values = malloc(sizeof(jint) * 3 * n);
	if (values == NULL)
		return ERROR_NO_MEMORY;
	int rgb[3];
	for (int i = 0; i < n; i++)
	{
		int x = n == 1 ? x1 : x1 + roundi((double)i * dx / (n - 1));
		int y = n == 1 ? y1 : y1 + roundi((double)i * dy / (n - 1));
		px_get(b, x, y, rgb);
		for (int c = 0; c < 3; c++)
			values[c * n + i] = rgb[c];
	}
	for (int c = 0; c < 3; c++)
		(*env)->SetIntArrayRegion(env, buffers[c], 0, n, values + c * n);
	free(values);
	return SUCCESS;
}

enum { ADD_AVERAGE = 1, ADD_ADD = 2, ADD_AVERAGE_WEIGHTED = 3, ADD_ADD_WEIGHTED = 4 };

/* dest gets a new bitmap of the pages' shape: their average or sum, plain or weighted. The
   fourth channel, where there is one, is the first page's. */
static int add_pages(JNIEnv *env, jlong dest, jlong list, jintArray factors, int type)
{
	BITMAPLIST *l = BMPLIST(list);
	BITMAPHANDLE *d = BMP(dest);
	if (l == NULL || d == NULL || l->count < 1 || type < ADD_AVERAGE || type > ADD_ADD_WEIGHTED)
		return ERROR_INV_PARAMETER;
	BITMAPHANDLE *first = &l->items[0];
	for (int i = 0; i < l->count; i++)
	{
		CHECK_BMP(&l->items[i]);
		if (l->items[i].width != first->width || l->items[i].height != first->height || l->items[i].bitsPerPixel != first->bitsPerPixel)
			return ERROR_INV_PARAMETER;
	}
	int weighted = type >= ADD_AVERAGE_WEIGHTED;
	jint *f = NULL;
	long long sum = 0;
	if (weighted)
	{
		if (factors == NULL || (*env)->GetArrayLength(env, factors) < l->count)
			return ERROR_INV_PARAMETER;
		f = malloc(sizeof(jint) * l->count);
		if (f == NULL)
			return ERROR_NO_MEMORY;
		(*env)->GetIntArrayRegion(env, factors, 0, l->count, f);
		for (int i = 0; i < l->count; i++)
			sum += f[i];
		if (type == ADD_AVERAGE_WEIGHTED && sum <= 0)
		{
			free(f);
			return ERROR_INV_PARAMETER;
		}
	}
	double divisor = type == ADD_AVERAGE ? l->count : type == ADD_AVERAGE_WEIGHTED ? (double)sum : type == ADD_ADD_WEIGHTED ? 100 : 1;
	BITMAPHANDLE n;
	int ret = bmp_alloc(&n, first->width, first->height, first->bitsPerPixel), rgb[3], out[3];
	if (ret != SUCCESS)
	{
		free(f);
		return ret;
	}
	memcpy(n.data, first->data, (size_t)n.bytesPerLine * n.height);
	for (int y = 0; y < n.height; y++)
		for (int x = 0; x < n.width; x++)
		{
			double total[3] = { 0, 0, 0 };
			for (int i = 0; i < l->count; i++)
			{
				px_get(&l->items[i], x, y, rgb);
				for (int c = 0; c < 3; c++)
					total[c] += (double)rgb[c] * (weighted ? f[i] : 1);
			}
			for (int c = 0; c < 3; c++)
				out[c] = roundi(total[c] / divisor);
			px_set(&n, x, y, out);
		}
	free(f);
	*d = n;
	return SUCCESS;
}

NATIVE(AddBitmaps)(JNIEnv *env, jclass cls, jlong dest, jlong list, jint type)
{
	if (type != ADD_AVERAGE && type != ADD_ADD)
		return ERROR_INV_PARAMETER;
	return add_pages(env, dest, list, NULL, type);
}

NATIVE(AddWeightedBitmaps)(JNIEnv *env, jclass cls, jlong dest, jlong list, jintArray factors, jint type)
{
	return add_pages(env, dest, list, factors, type);
}

NATIVE(ColorSeparateBitmap)(JNIEnv *env, jclass cls, jlong h, jlongArray out, jint type)
{
	BITMAPHANDLE *b = BMP(h);
	CHECK_BMP(b);
	int planes = type == CS_CMYK ? 4 : 3;
	jlong handles[4];
	if (type < CS_RGB || type > CS_SCT || out == NULL || (*env)->GetArrayLength(env, out) < planes)
		return ERROR_INV_PARAMETER;
	(*env)->GetLongArrayRegion(env, out, 0, planes, handles);
	BITMAPHANDLE p[4];
	int max = bmp_max(b), ret = SUCCESS, rgb[3], c[4];
	for (int i = 0; i < planes; i++)
		if (handles[i] == 0)
			return ERROR_INV_PARAMETER;
	for (int i = 0; i < planes && ret == SUCCESS; i++)
		if ((ret = bmp_alloc(&p[i], b->width, b->height, bmp_is16(b) ? 16 : 8)) != SUCCESS)
			while (i-- > 0)
				bmp_free_data(&p[i]);
	if (ret != SUCCESS)
		return ret;
	for (int y = 0; y < b->height; y++)
		for (int x = 0; x < b->width; x++)
		{
			px_get(b, x, y, rgb);
			cs_from_rgb_max(type, max, rgb, c);
			for (int i = 0; i < planes; i++)
			{
				int v[3] = { c[i], c[i], c[i] };
				px_set(&p[i], x, y, v);
			}
		}
	for (int i = 0; i < planes; i++)
		*BMP(handles[i]) = p[i];
	return SUCCESS;
}

NATIVE(ColorMergeBitmap)(JNIEnv *env, jclass cls, jlongArray dest, jlongArray sources, jint type)
{
	int planes = type == CS_CMYK ? 4 : 3;
	jlong handles[4], d;
	if (type < CS_RGB || type > CS_SCT || dest == NULL || (*env)->GetArrayLength(env, dest) < 1 || sources == NULL
		|| (*env)->GetArrayLength(env, sources) != planes)
		return ERROR_INV_PARAMETER;
	(*env)->GetLongArrayRegion(env, sources, 0, planes, handles);
	(*env)->GetLongArrayRegion(env, dest, 0, 1, &d);
	BITMAPHANDLE *p[4];
	for (int i = 0; i < planes; i++)
	{
		p[i] = BMP(handles[i]);
		CHECK_BMP(p[i]);
		if (!bmp_is_gray(p[i]) || p[i]->width != p[0]->width || p[i]->height != p[0]->height || p[i]->bitsPerPixel != p[0]->bitsPerPixel)
			return ERROR_INV_PARAMETER;
	}
	if (d == 0)
		return ERROR_INV_PARAMETER;
	BITMAPHANDLE n;
	int max = bmp_max(p[0]), rgb[3], c[4] = { 0, 0, 0, 0 };
	int ret = bmp_alloc(&n, p[0]->width, p[0]->height, bmp_is16(p[0]) ? 48 : 24);
	if (ret != SUCCESS)
		return ret;
	for (int y = 0; y < n.height; y++)
		for (int x = 0; x < n.width; x++)
		{
			for (int i = 0; i < planes; i++)
			{
				px_get(p[i], x, y, rgb);
				c[i] = rgb[0];
			}
			cs_to_rgb_max(type, max, c, rgb);
			px_set(&n, x, y, rgb);
		}
	*BMP(d) = n;
	return SUCCESS;
}
