package smart.call.logger;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
    @Test
    public void ringingCallReachesListenerPeer() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        IncomingCallReceiver_MyPhoneStateListener listener = new IncomingCallReceiver_MyPhoneStateListener(app);
        telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        assertEquals(asList("smart.call.logger.and.IncomingCallReceiver+MyPhoneStateListener, smart.call.logger.and",
                "Android.Content.Context, Mono.Android", asList(app), asList(TelephonyManager.CALL_STATE_IDLE, null),
                asList(TelephonyManager.CALL_STATE_RINGING, "5550100")), TypeManager.peers.get(listener));
    }

    @Test
    public void referencesStayUntilCleared() throws Exception {
        for (IGCUserPeer wrapper : new IGCUserPeer[]{new IncomingCallReceiver(), new IncomingCallReceiver_MyPhoneStateListener()}) {
            Field refList = wrapper.getClass().getDeclaredField("refList");
            refList.setAccessible(true);
            wrapper.monodroidClearReferences();
            assertNull(refList.get(wrapper));
            wrapper.monodroidAddReference(this);
            assertEquals(asList(this), refList.get(wrapper));
            wrapper.monodroidClearReferences();
            assertEquals(asList(), refList.get(wrapper));
        }
    }

    @Test
    public void subclassActivatesNoPeer() {
        assertNull(TypeManager.peers.get(new IncomingCallReceiver() {}));
        assertNull(TypeManager.peers.get(new IncomingCallReceiver_MyPhoneStateListener() {}));
    }
}
