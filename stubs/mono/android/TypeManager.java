// Stand-in for the Mono for Android runtime, which runs only on Android: a peer records its calls.
package mono.android;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class TypeManager {
    public static final Map<Object, List<Object>> peers = new IdentityHashMap<>();

    /**
     * Records arguments only; Mono for Android activates peers.
     */
    public static void Activate(String typeName, String sig, Object instance, Object[] parameterList) {
        peers.put(instance, new ArrayList<>(Arrays.asList(typeName, sig, Arrays.asList(parameterList))));
    }
}
