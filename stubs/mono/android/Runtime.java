// Stand-in for the Mono for Android runtime, which runs only on Android.
package mono.android;

import java.util.Arrays;

public class Runtime {
    static {
        System.loadLibrary("monodroid");
    }

    public static native void register(String managedType, Class nativeClass, String methods);

    static void call(Object instance, Object first, Object second) {
        TypeManager.peers.get(instance).add(Arrays.asList(first, second));
    }
}
