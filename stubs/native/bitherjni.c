/*
 * Stand-in for libbitherjni, the JPEG compressor behind
 * com.jalmemex.libjepgturbo.jepgcompress.CompressCore.compressBitmap. Instead of libjpeg-turbo it
 * writes the JPEG through Android's Bitmap API:
 *     bitmap.compress(Bitmap.CompressFormat.JPEG, quality, new FileOutputStream(fileName))
 * and returns "1" on success, "0" when the file can't be opened or written (CompressCore's callers
 * take "1" as success). The width, height and optimize arguments are not needed for that.
 */
#include <jni.h>

static jstring result(JNIEnv *env, int ok) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        ok = 0;
    }
    return (*env)->NewStringUTF(env, ok ? "1" : "0");
}

JNIEXPORT jstring JNICALL
Java_com_jalmemex_libjepgturbo_jepgcompress_CompressCore_compressBitmap(
        JNIEnv *env, jclass clazz, jobject bitmap, jint w, jint h, jint quality,
        jbyteArray fileNameBytes, jboolean optimize) {
    (void) clazz; (void) w; (void) h; (void) optimize;
    if (bitmap == NULL || fileNameBytes == NULL) {
        return result(env, 0);
    }

    /* new String(fileNameBytes): the caller made the bytes with the platform default charset */
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    if (stringClass == NULL) return result(env, 0);
    jmethodID stringInit = (*env)->GetMethodID(env, stringClass, "<init>", "([B)V");
    if (stringInit == NULL) return result(env, 0);
    jobject fileName = (*env)->NewObject(env, stringClass, stringInit, fileNameBytes);
    if (fileName == NULL) return result(env, 0);

    /* new FileOutputStream(fileName) */
    jclass streamClass = (*env)->FindClass(env, "java/io/FileOutputStream");
    if (streamClass == NULL) return result(env, 0);
    jmethodID streamInit = (*env)->GetMethodID(env, streamClass, "<init>", "(Ljava/lang/String;)V");
    if (streamInit == NULL) return result(env, 0);
    jobject stream = (*env)->NewObject(env, streamClass, streamInit, fileName);
    if (stream == NULL) return result(env, 0);

    /* bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream) */
    jclass formatClass = (*env)->FindClass(env, "android/graphics/Bitmap$CompressFormat");
    jboolean ok = JNI_FALSE;
    if (formatClass != NULL) {
        jfieldID jpegField = (*env)->GetStaticFieldID(env, formatClass, "JPEG",
                                                      "Landroid/graphics/Bitmap$CompressFormat;");
        jobject jpeg = jpegField == NULL ? NULL : (*env)->GetStaticObjectField(env, formatClass, jpegField);
        jclass bitmapClass = (*env)->GetObjectClass(env, bitmap);
        jmethodID compress = (*env)->GetMethodID(env, bitmapClass, "compress",
                "(Landroid/graphics/Bitmap$CompressFormat;ILjava/io/OutputStream;)Z");
        if (jpeg != NULL && compress != NULL) {
            ok = (*env)->CallBooleanMethod(env, bitmap, compress, jpeg, quality, stream);
        }
    }
    int failed = (*env)->ExceptionCheck(env);
    if (failed) {
        (*env)->ExceptionClear(env);
    }

    /* stream.close() */
    jmethodID close = (*env)->GetMethodID(env, streamClass, "close", "()V");
    if (close != NULL) {
        (*env)->CallVoidMethod(env, stream, close);
    }
    return result(env, ok == JNI_TRUE && !failed);
}
