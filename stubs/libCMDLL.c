/*
 * Stand-in for libCMDLL, the native modelling engine, which is not rebuilt here. It implements
 * the native methods that tellerel.MainWindow declares, prints each call on standard output, and
 * calls back only what the window needs to run. It draws nothing and has no command language.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <string.h>

/* Prints one line on standard output at once. */
static void out(const char *format, ...)
{
    va_list args;
    va_start(args, format);
    vprintf(format, args);
    va_end(args);
    fflush(stdout);
}

static void say(JNIEnv *env, const char *method, jstring text)
{
    const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
    out("libCMDLL: %s %s\n", method, chars);
    (*env)->ReleaseStringUTFChars(env, text, chars);
}

/* The window's Java method of that name and signature, for a call back. */
static jmethodID method(JNIEnv *env, jobject window, const char *name, const char *signature)
{
    return (*env)->GetMethodID(env, (*env)->GetObjectClass(env, window), name, signature);
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_startCM(JNIEnv *env, jobject window, jstring dir)
{
    char line[4096];
    const char *chars = (*env)->GetStringUTFChars(env, dir, NULL);
    snprintf(line, sizeof line, "Stand-in engine started with %s", chars);
    (*env)->ReleaseStringUTFChars(env, dir, chars);
    say(env, "startCM", dir);
    (*env)->CallVoidMethod(env, window, method(env, window, "printOnConsole", "(Ljava/lang/String;)V"),
                           (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_javaMousePressed(JNIEnv *env, jobject window, jint x, jint y, jint button)
{
    out("libCMDLL: javaMousePressed %d %d %d\n", x, y, button);
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_javaMouseMoved(JNIEnv *env, jobject window, jint x, jint y, jint button)
{
    out("libCMDLL: javaMouseMoved %d %d %d\n", x, y, button);
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_javaMouseReleased(JNIEnv *env, jobject window, jint button)
{
    out("libCMDLL: javaMouseReleased %d\n", button);
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_javaWheelMoved(JNIEnv *env, jobject window, jint ticks)
{
    out("libCMDLL: javaWheelMoved %d\n", ticks);
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_runCMCommand(JNIEnv *env, jobject window, jstring command)
{
    say(env, "runCMCommand", command);
    const char *chars = (*env)->GetStringUTFChars(env, command, NULL);
    int graphics = strcmp(chars, "graphics") == 0;
    (*env)->ReleaseStringUTFChars(env, command, chars);
    if (graphics) {
        (*env)->CallVoidMethod(env, window, method(env, window, "makeCurrent", "()V"));
    }
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_runUserMenuAction(JNIEnv *env, jobject window, jint action)
{
    out("libCMDLL: runUserMenuAction %d\n", action);
}

JNIEXPORT jstring JNICALL Java_tellerel_MainWindow_handleCommandCM(JNIEnv *env, jobject window, jstring command)
{
    say(env, "handleCommandCM", command);
    return command;
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_shutDownInterface(JNIEnv *env, jobject window)
{
    out("libCMDLL: shutDownInterface\n");
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_SetSwordsPathFileFlag(JNIEnv *env, jobject window, jint id)
{
    out("libCMDLL: SetSwordsPathFileFlag %d\n", id);
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_setupViewportForGLCanvas(JNIEnv *env, jobject window)
{
    jint width = (*env)->CallIntMethod(env, window, method(env, window, "getGLPanelWidth", "()I"));
    jint height = (*env)->CallIntMethod(env, window, method(env, window, "getGLPanelHeight", "()I"));
    out("libCMDLL: setupViewportForGLCanvas %d %d\n", width, height);
}

JNIEXPORT void JNICALL Java_tellerel_MainWindow_setupGraphViewport(JNIEnv *env, jobject window, jint id)
{
    jint width = (*env)->CallIntMethod(env, window, method(env, window, "getGraphGLPanelWidth", "(I)I"), id);
    jint height = (*env)->CallIntMethod(env, window, method(env, window, "getGraphGLPanelHeight", "(I)I"), id);
    out("libCMDLL: setupGraphViewport %d %d %d\n", id, width, height);
}
