/*
 * Relays telephony call-state changes to a managed Mono listener type. Each onCallStateChanged
 * callback passes the state and phone number straight to native n_onCallStateChanged, and the
 * static initializer registers that binding with the Mono runtime when the class loads. Two
 * constructors activate the managed peer, one with no arguments and one that passes a Context.
 */
package smart.call.logger;

import android.content.Context;
import android.telephony.PhoneStateListener;

import java.util.ArrayList;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;

public class IncomingCallReceiver_MyPhoneStateListener extends PhoneStateListener implements IGCUserPeer {
    public static final String __md_methods;

    private native void n_onCallStateChanged(int state, String phoneNumber);

    public IncomingCallReceiver_MyPhoneStateListener() {
        if (getClass() == IncomingCallReceiver_MyPhoneStateListener.class) {
            // The empty signature string and empty argument array select the managed parameterless
            // constructor, and subclasses skip activation.
            TypeManager.Activate(
                    "smart.call.logger.and.IncomingCallReceiver+MyPhoneStateListener, smart.call.logger.and", "", this,
                    new Object[0]);
        }
    }

    public IncomingCallReceiver_MyPhoneStateListener(Context context) {
        if (getClass() == IncomingCallReceiver_MyPhoneStateListener.class) {
            // The signature string names the managed Context type, so the runtime can match the
            // single array element to a managed constructor.
            TypeManager.Activate(
                    "smart.call.logger.and.IncomingCallReceiver+MyPhoneStateListener, smart.call.logger.and",
                    "Android.Content.Context, Mono.Android", this, new Object[]{context});
        }
    }

    @Override
    public void onCallStateChanged(int state, String phoneNumber) {
        n_onCallStateChanged(state, phoneNumber);
    }

    /**
     * This list is created on first add, so clearing does nothing while it is still null.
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
        // The signature (ILjava/lang/String;)V describes an int state and a String number,
        // returning void.
        __md_methods
                = "n_onCallStateChanged:(ILjava/lang/String;)V:GetOnCallStateChanged_ILjava_lang_String_Handler\n";
        mono.android.Runtime.register("smart.call.logger.and.IncomingCallReceiver+MyPhoneStateListener, smart.call.logger.and",
                IncomingCallReceiver_MyPhoneStateListener.class, __md_methods);
    }
}
