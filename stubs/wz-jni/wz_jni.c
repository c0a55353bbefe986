/* Stand-in for libwz-jni.so, which is not in the tree: MD5Encrypt = lower-case hex MD5 of the
   UTF-8 bytes (ShopApi and UploadTask sign every request with it); Init sets up and answers true. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_valvitec_api_wzjni_Nativecore_MD5Encrypt(JNIEnv *env, jclass cls, jstring s)
{
    if (s == NULL) return NULL;
    jclass strCls = (*env)->FindClass(env, "java/lang/String");
    jmethodID getBytes = (*env)->GetMethodID(env, strCls, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray in = (*env)->CallObjectMethod(env, s, getBytes, (*env)->NewStringUTF(env, "UTF-8"));
    if ((*env)->ExceptionCheck(env)) return NULL;

    jclass mdCls = (*env)->FindClass(env, "java/security/MessageDigest");
    jmethodID getInstance = (*env)->GetStaticMethodID(env, mdCls, "getInstance",
                                                      "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jmethodID digest = (*env)->GetMethodID(env, mdCls, "digest", "([B)[B");
    jobject md = (*env)->CallStaticObjectMethod(env, mdCls, getInstance, (*env)->NewStringUTF(env, "MD5"));
    if ((*env)->ExceptionCheck(env)) return NULL;
    jbyteArray out = (*env)->CallObjectMethod(env, md, digest, in);
    if ((*env)->ExceptionCheck(env)) return NULL;

    jbyte d[16];
    (*env)->GetByteArrayRegion(env, out, 0, 16, d);
    static const char hex[] = "0123456789abcdef";
    char buf[33];
    for (int i = 0; i < 16; i++) {
        buf[2 * i] = hex[(d[i] >> 4) & 0xf];
        buf[2 * i + 1] = hex[d[i] & 0xf];
    }
    buf[32] = '\0';
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jboolean JNICALL
Java_com_valvitec_api_wzjni_Nativecore_Init(JNIEnv *env, jclass cls, jobject context, jstring appKey)
{
    return JNI_TRUE;
}
