// Stand-in for the Mono for Android runtime, which runs only on Android.
package mono.android;

public interface IGCUserPeer {
    void monodroidAddReference(Object obj);

    void monodroidClearReferences();
}
