/*
 * Stand-in for the identity SDK's native scanning libraries (libscanning-native-lib.so and
 * libscanning-native-jni-lib.so), which are not here. TalbevoSDK.init loads both by name; this library lets it find
 * them. Their JNI bridge, the class io.talbevo.sdk.sp, is stood in for by Java code
 * (stubs/src/main/java/io/talbevo/sdk/sp.java), so nothing here is called.
 */
int scanning_stand_in(void) {
    return 0;
}
