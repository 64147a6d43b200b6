/*
 * Stand-in for the native tahta library (uniffi_tahta): the UniFFI contract-24 ABI that the
 * Kotlin bindings in uniffi.tahta call through JNA. This header holds the ABI types and the
 * big-endian buffer reader and writer that every function uses.
 */
#ifndef TAHTA_H
#define TAHTA_H

#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct { int32_t capacity; int32_t len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;

/* Reads a buffer; any read past its end sets bad and yields zeros. */
typedef struct { const uint8_t *p; int32_t len, pos; int bad; } Rd;
/* Grows as written; wr_done hands the bytes over as a RustBuffer. */
typedef struct { uint8_t *p; int32_t len, cap; } Wr;

static inline Rd rd_of(RustBuffer b) { Rd r = { b.data, b.len, 0, 0 }; return r; }

static inline const uint8_t *rd_take(Rd *r, int32_t n) {
    if (n < 0 || r->pos + n > r->len) { r->bad = 1; return NULL; }
    const uint8_t *q = r->p + r->pos; r->pos += n; return q;
}
static inline uint64_t rd_be(Rd *r, int n) {
    const uint8_t *q = rd_take(r, n); uint64_t v = 0;
    for (int i = 0; q && i < n; i++) v = (v << 8) | q[i];
    return v;
}
static inline uint8_t rd_u8(Rd *r) { return (uint8_t) rd_be(r, 1); }
static inline int32_t rd_i32(Rd *r) { return (int32_t) (uint32_t) rd_be(r, 4); }
static inline double rd_f64(Rd *r) { uint64_t v = rd_be(r, 8); double d; memcpy(&d, &v, 8); return d; }
/* A length-prefixed string, copied and NUL-terminated; the caller frees it. */
static inline char *rd_str(Rd *r) {
    int32_t n = rd_i32(r); const uint8_t *q = rd_take(r, n);
    char *s = calloc(1, (size_t) (q ? n : 0) + 1);
    if (q) memcpy(s, q, (size_t) n);
    return s;
}
/* A whole buffer read as one string (how a lone string argument arrives). */
static inline char *buf_str(RustBuffer b) {
    char *s = calloc(1, (size_t) b.len + 1);
    if (b.len > 0) memcpy(s, b.data, (size_t) b.len);
    return s;
}

static inline void wr_put(Wr *w, const void *src, int32_t n) {
    if (w->len + n > w->cap) {
        w->cap = (w->len + n) * 2 + 16;
        w->p = realloc(w->p, (size_t) w->cap);
    }
    memcpy(w->p + w->len, src, (size_t) n); w->len += n;
}
static inline void wr_be(Wr *w, uint64_t v, int n) {
    uint8_t b[8];
    for (int i = n - 1; i >= 0; i--) { b[i] = (uint8_t) v; v >>= 8; }
    wr_put(w, b, n);
}
static inline void wr_u8(Wr *w, uint8_t v) { wr_be(w, v, 1); }
static inline void wr_i32(Wr *w, int32_t v) { wr_be(w, (uint32_t) v, 4); }
static inline void wr_i64(Wr *w, int64_t v) { wr_be(w, (uint64_t) v, 8); }
static inline void wr_f64(Wr *w, double d) { uint64_t v; memcpy(&v, &d, 8); wr_be(w, v, 8); }
static inline void wr_str(Wr *w, const char *s) { int32_t n = (int32_t) strlen(s); wr_i32(w, n); wr_put(w, s, n); }
static inline void wr_optstr(Wr *w, const char *s) { wr_u8(w, s != NULL); if (s) wr_str(w, s); }
static inline void wr_optf64(Wr *w, int has, double d) { wr_u8(w, (uint8_t) has); if (has) wr_f64(w, d); }
static inline RustBuffer wr_done(Wr *w) {
    if (!w->p) { w->p = malloc(1); w->cap = 1; }
    RustBuffer b = { w->cap, w->len, w->p }; return b;
}
static inline void buf_free(RustBuffer b) { free(b.data); }

/* A region box, named, as the detection and the quiz keep it. */
typedef struct { char *name; double x1, y1, x2, y2; } Region;
/* Reads a map<string, BoundingBox> buffer into an array; returns the count. */
int read_regions(RustBuffer b, Region **out);
void free_regions(Region *rs, int n);

#endif
