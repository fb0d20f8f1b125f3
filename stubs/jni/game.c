/*
 * Stand-in for the game's native library (the cocos2d-x C++ side). Each JNI callback of the Java
 * side prints one line naming the event and its values, through Java's System.out.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *line) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
    jobject out = (*env)->GetStaticObjectField(env, system, outField);
    jclass stream = (*env)->GetObjectClass(env, out);
    jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
    (*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

static void sayInt(JNIEnv *env, const char *event, int value) {
    char line[128];
    snprintf(line, sizeof line, "%s %d", event, value);
    say(env, line);
}

JNIEXPORT void JNICALL Java_jp_obdanex_ad_AdMob_onAdLoaded(JNIEnv *env, jobject self, jint size) {
    sayInt(env, "AdMob.onAdLoaded", size);
}

JNIEXPORT void JNICALL Java_jp_obdanex_ad_AdMob_onAdFailedToLoad(JNIEnv *env, jobject self, jint size, jint errorCode) {
    char line[128];
    snprintf(line, sizeof line, "AdMob.onAdFailedToLoad %d %d", size, errorCode);
    say(env, line);
}

JNIEXPORT void JNICALL Java_jp_obdanex_ad_AdMob_onAdOpened(JNIEnv *env, jobject self, jint size) {
    sayInt(env, "AdMob.onAdOpened", size);
}

JNIEXPORT void JNICALL Java_jp_obdanex_ad_AdMob_onAdClosed(JNIEnv *env, jobject self, jint size) {
    sayInt(env, "AdMob.onAdClosed", size);
}

JNIEXPORT void JNICALL Java_jp_obdanex_ad_AdMob_onAdLeftApplication(JNIEnv *env, jobject self, jint size) {
    sayInt(env, "AdMob.onAdLeftApplication", size);
}

JNIEXPORT void JNICALL Java_jp_obdanex_ad_Facebook_onError(JNIEnv *env, jobject self, jint size) {
    sayInt(env, "Facebook.onError", size);
}

JNIEXPORT void JNICALL Java_jp_obdanex_ad_Facebook_onAdLoaded(JNIEnv *env, jobject self, jint size) {
    sayInt(env, "Facebook.onAdLoaded", size);
}

JNIEXPORT void JNICALL Java_jp_obdanex_ad_Facebook_onAdClicked(JNIEnv *env, jobject self, jint size) {
    sayInt(env, "Facebook.onAdClicked", size);
}

JNIEXPORT void JNICALL Java_jp_obdanex_module_review_Native_onStoreMoved(JNIEnv *env, jclass cls) {
    say(env, "Native.onStoreMoved");
}

JNIEXPORT void JNICALL Java_jp_obdanex_module_review_Native_onStarClicked(JNIEnv *env, jclass cls, jint star) {
    sayInt(env, "Native.onStarClicked", star);
}

JNIEXPORT void JNICALL Java_jp_obdanex_module_review_Native_onDialogClosed(JNIEnv *env, jclass cls) {
    say(env, "Native.onDialogClosed");
}

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AdMobVideo_afterPlayVideo(JNIEnv *env, jobject self) {
    say(env, "AdMobVideo.afterPlayVideo");
}
