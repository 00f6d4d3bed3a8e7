/*
 * Robolectric tests check that the call-state listener and the manifest broadcast receiver report
 * their construction and callbacks to the stubbed TypeManager.peers registry. A peer's list holds
 * the type name, the signature and the constructor arguments first, then one two-element entry per
 * forwarded callback. The registry is keyed by identity, so each test looks up the exact listener
 * or receiver instance.
 */
package smart.call.logger;

import static android.telephony.TelephonyManager.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;

import mono.android.IGCUserPeer;
import mono.android.TypeManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IncomingCallReceiverTest {
    /**
     * Serves as the listener's context and as the target for the broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ringingCallReachesListenerPeer() {
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        PhoneStateListener listener = new IncomingCallReceiver_MyPhoneStateListener(app);
        // The listener must be registered before the state is set, or the shadow has nobody to
        // notify.
        telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        shadowOf(telephony).setCallState(CALL_STATE_RINGING, "5550100");
        // The expected entries are activation data, then an idle callback with a null number sent
        // on registration, then the ringing call with its number.
        assertEquals(asList("smart.call.logger.and.IncomingCallReceiver+MyPhoneStateListener, smart.call.logger.and",
                "Android.Content.Context, Mono.Android", asList(app), asList(CALL_STATE_IDLE, null),
                asList(CALL_STATE_RINGING, "5550100")), TypeManager.peers.get(listener));
    }

    @Test
    public void phoneStateBroadcastReachesManifestReceiver() {
        Intent intent = new Intent(ACTION_PHONE_STATE_CHANGED).putExtra(EXTRA_STATE, EXTRA_STATE_RINGING)
                .putExtra(EXTRA_INCOMING_NUMBER, "5550100");
        app.sendBroadcast(intent);
        // Broadcasts wait on the main looper; without idling, only the activation entry would be
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // The manifest creates the receiver, so the shadow finds it by the intent; its callback
        // pairs the base context with the same intent object.
        assertEquals(asList("smart.call.logger.and.IncomingCallReceiver, smart.call.logger.and", "", asList(),
                asList(app.getBaseContext(), intent)), TypeManager.peers.get(shadowOf(app).getReceiversForIntent(intent).get(0)));
    }

    @Test
    public void referencesStayUntilCleared() throws Exception {
        for (IGCUserPeer wrapper : new IGCUserPeer[]{new IncomingCallReceiver(), new IncomingCallReceiver_MyPhoneStateListener()}) {
            Field refList = wrapper.getClass().getDeclaredField("refList");
            // refList is read reflectively, since the assertions need its contents directly.
            refList.setAccessible(true);
            // Clearing first keeps earlier additions from affecting the first assertion.
            wrapper.monodroidClearReferences();
            wrapper.monodroidAddReference(this);
            assertEquals(asList(this), refList.get(wrapper));
            wrapper.monodroidClearReferences();
            assertEquals(asList(), refList.get(wrapper));
        }
    }

    @Test
    public void subclassActivatesNoPeer() {
        // Anonymous subclasses must not be registered, so both lookups are expected to give null.
        assertNull(TypeManager.peers.get(new IncomingCallReceiver() {}));
        assertNull(TypeManager.peers.get(new IncomingCallReceiver_MyPhoneStateListener() {}));
    }
}
