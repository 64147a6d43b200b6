/*
 * Stand-in for the native optik_reader library, the optical-form reader behind OptikReaderPlugin,
 * which no served package provides. Plain: each process function reads its input files and
 * writes a small JSON result computed from them (the image's size and checksum, the form type or
 * QR text, the references' size), then returns the result's path. A file it can't read or write
 * throws a Java RuntimeException. getOpenCVVersion returns CV_VERSION from OpenCV's headers.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <opencv2/core/version.hpp>

/* Size and Adler-32 checksum of a file's bytes; -1 when it can't be read. */
static long scan(const char *path, unsigned long *sum) {
    FILE *f = fopen(path, "rb");
    if (!f) return -1;
    unsigned long a = 1, b = 0;
    long n = 0;
    int c;
    while ((c = fgetc(f)) != EOF) { a = (a + (unsigned) c) % 65521; b = (b + a) % 65521; n++; }
    fclose(f);
    *sum = (b << 16) | a;
    return n;
}

static void put_json_str(FILE *f, const char *s) {
    fputc('"', f);
    for (; *s; s++) {
        if (*s == '"' || *s == '\\') fprintf(f, "\\%c", *s);
        else if ((unsigned char) *s < 0x20) fprintf(f, "\\u%04x", *s);
        else fputc(*s, f);
    }
    fputc('"', f);
}

static jstring fail(JNIEnv *env, const char *what, const char *path) {
    char msg[1024];
    snprintf(msg, sizeof msg, "%s: %s", what, path);
    (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/RuntimeException"), msg);
    return NULL;
}

/* Writes {"type":..., "<label>":"<text>", "imageBytes":..., "imageChecksum":..., extra} to out. */
static jstring process(JNIEnv *env, const char *type, const char *image, const char *label,
                       const char *text, const char *refs, const char *out) {
    unsigned long sum, refsum;
    long n = scan(image, &sum), rn = 0;
    if (n < 0) return fail(env, "cannot read image", image);
    if (refs && (rn = scan(refs, &refsum)) < 0) return fail(env, "cannot read references", refs);
    FILE *f = fopen(out, "w");
    if (!f) return fail(env, "cannot write result", out);
    fprintf(f, "{\"type\":\"%s\",\"%s\":", type, label);
    put_json_str(f, text);
    fprintf(f, ",\"imageBytes\":%ld,\"imageChecksum\":%lu", n, sum);
    if (refs) fprintf(f, ",\"referencesBytes\":%ld,\"referencesChecksum\":%lu", rn, refsum);
    fputs("}\n", f);
    if (fclose(f) != 0) return fail(env, "cannot write result", out);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL Java_com_selvilor_optik_1reader_OptikReaderPlugin_processDenemeOptic(
    JNIEnv *env, jobject self, jstring jimage, jstring jtype, jstring jrefs) {
    (void) self;
    const char *image = (*env)->GetStringUTFChars(env, jimage, NULL);
    const char *type = (*env)->GetStringUTFChars(env, jtype, NULL);
    const char *refs = (*env)->GetStringUTFChars(env, jrefs, NULL);
    char *out = malloc(strlen(image) + 16);
    sprintf(out, "%s.deneme.json", image);
    jstring r = process(env, "deneme", image, "opticType", type, refs, out);
    free(out);
    (*env)->ReleaseStringUTFChars(env, jimage, image);
    (*env)->ReleaseStringUTFChars(env, jtype, type);
    (*env)->ReleaseStringUTFChars(env, jrefs, refs);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_selvilor_optik_1reader_OptikReaderPlugin_processHavuzOptic(
    JNIEnv *env, jobject self, jstring jimage, jstring jout, jstring jqr) {
    (void) self;
    const char *image = (*env)->GetStringUTFChars(env, jimage, NULL);
    const char *out = (*env)->GetStringUTFChars(env, jout, NULL);
    const char *qr = (*env)->GetStringUTFChars(env, jqr, NULL);
    jstring r = process(env, "havuz", image, "qrString", qr, NULL, out);
    (*env)->ReleaseStringUTFChars(env, jimage, image);
    (*env)->ReleaseStringUTFChars(env, jout, out);
    (*env)->ReleaseStringUTFChars(env, jqr, qr);
    return r;
}

JNIEXPORT jstring JNICALL Java_com_selvilor_optik_1reader_OptikReaderPlugin_getOpenCVVersion(JNIEnv *env, jobject self) {
    (void) self;
    return (*env)->NewStringUTF(env, CV_VERSION);
}
