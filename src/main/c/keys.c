/*
 * The native "keys" library: gives the app its server URLs. They come from settings in the
 * environment (KEYS_AD_SETTINGS_URL, KEYS_MAIN_URL), which point at this machine's content
 * server; with no setting the URL is an empty string.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL
Java_com_torrinia_statusvideo_SplashActivity_gethosturl(JNIEnv *env, jobject self) {
    return setting(env, "KEYS_AD_SETTINGS_URL");
}

JNIEXPORT jstring JNICALL
Java_com_torrinia_statusvideo_StatusListActivity_getMainhosturl(JNIEnv *env, jobject self) {
    return setting(env, "KEYS_MAIN_URL");
}

JNIEXPORT jstring JNICALL
Java_com_torrinia_statusvideo_VideoListActivity_getMainhosturl(JNIEnv *env, jobject self) {
    return setting(env, "KEYS_MAIN_URL");
}
