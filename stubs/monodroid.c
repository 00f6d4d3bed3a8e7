/* Stand-in for the Mono for Android runtime, which runs only on Android: binds n_ methods to Runtime.call. */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jclass runtime;
static jmethodID call;

static void objects(JNIEnv *env, jobject self, jobject first, jobject second) {
    (*env)->CallStaticVoidMethod(env, runtime, call, self, first, second);
}

static void intObject(JNIEnv *env, jobject self, jint first, jobject second) {
    jclass integer = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, integer, "valueOf", "(I)Ljava/lang/Integer;");
    objects(env, self, (*env)->CallStaticObjectMethod(env, integer, valueOf, first), second);
}

JNIEXPORT void JNICALL Java_mono_android_Runtime_register(JNIEnv *env, jclass cls, jstring managedType,
        jclass nativeClass, jstring methods) {
    if (!runtime) {
        runtime = (*env)->NewGlobalRef(env, cls);
        call = (*env)->GetStaticMethodID(env, cls, "call", "(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V");
    }
    const char *lines = (*env)->GetStringUTFChars(env, methods, NULL);
    char name[256], signature[256];
    for (const char *line = lines; !(*env)->ExceptionCheck(env) && sscanf(line, "%255[^:]:%255[^:]", name, signature) == 2;
            line = strchr(line, '\n') + 1) {
        JNINativeMethod method = {name, signature, signature[1] == 'I' ? (void *) intObject : (void *) objects};
        (*env)->RegisterNatives(env, nativeClass, &method, 1);
    }
    (*env)->ReleaseStringUTFChars(env, methods, lines);
}
