/*
 * Bridges Android broadcast delivery to a managed Mono type. The static initializer registers the
 * native method mapping with the Mono runtime when the class loads. The constructor activates the
 * managed peer, and each onReceive call is forwarded to native n_onReceive.
 */
package smart.call.logger;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class IncomingCallReceiver extends BroadcastReceiver implements IGCUserPeer {
    public static final String __md_methods;

    private native void n_onReceive(Context context, Intent intent);

    public IncomingCallReceiver() {
        // Activation is skipped when a subclass is being constructed, so only a direct instance of
        // this class calls TypeManager.Activate here.
        if (getClass() == IncomingCallReceiver.class) {
            TypeManager.Activate("smart.call.logger.and.IncomingCallReceiver, smart.call.logger.and", "", this, new Object[0]);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        n_onReceive(context, intent);
    }

    /**
     * This list is created lazily and holds strong references added through monodroidAddReference,
     * keeping those objects reachable until monodroidClearReferences empties it.
     */
    private ArrayList refList;

    @Override
    public void monodroidAddReference(Object obj) {
        if (refList == null) {
            refList = new ArrayList();
        }
        refList.add(obj);
    }

    @Override
    public void monodroidClearReferences() {
        if (refList != null) {
            refList.clear();
        }
    }

    // Registers the native method bindings with the Mono runtime
    static {
        // Each entry is name, JNI signature and handler, separated by colons and ending in a
        // newline; this signature means (Context, Intent) returning void.
        __md_methods
                = "n_onReceive:(Landroid/content/Context;Landroid/content/Intent;)V:GetOnReceive_Landroid_content_Context_Landroid_content_Intent_Handler\n";
        mono.android.Runtime.register("smart.call.logger.and.IncomingCallReceiver, smart.call.logger.and",
                IncomingCallReceiver.class, __md_methods);
    }
}
