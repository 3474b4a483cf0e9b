/*
 * Builds a new object from two stored providers on each call to c, with kind a deciding how each
 * provider is read and which type is built. Kinds 0, 2 and 4 call c() on the providers, while 1
 * and 3 read fields of them directly.
 */
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class Il implements QQ {
    public final int a;
    public final WQ c;
    public final QQ b;

    /**
     * Fixes kind 2, so the PQ source is stored as c and the SQ map provider as b.
     */
    public Il(PQ source, SQ mapProvider) {
        a = 2;
        c = source;
        b = mapProvider;
    }

    public Il(QQ provider, WQ source, int kind) {
        a = kind;
        b = provider;
        c = source;
    }

    @Override
    public final Object c() {
        switch (a) {
            case 0: {
                Map map = ((SQ) b).c();
                Map otherMap = ((SQ) c).c();
                return new aq(2, map, otherMap);
            }
            case 1: {
                JB value = ((Ml) b).a();
                JSONObject json = (JSONObject) ((r9) ((Ml) c).b).c;
                // hh.n is applied to the JSON object before it goes into tq, as case 3 does for
                // the shared instance.
                hh.n(json);
                return new tq(value, json);
            }
            case 2: {
                J7 component = (J7) ((PQ) c).c();
                Map map = ((SQ) b).c();
                return new xs(component, map);
            }
            case 3: {
                Map map = ((TQ) b).a;
                mi instance = ni.a;
                hh.n(instance);
                Set set = ((Lo) c).b.c();
                Jo wrapper = new Jo(set);
                return new hu(map, instance, wrapper);
            }
            // Any kind other than 0 to 3, including negative values, builds cv from b's set and
            // c's component.
            default: {
                Set set = ((UQ) b).c();
                VC component = (VC) ((PQ) c).c();
                return new cv(set, component);
            }
        }
    }
}
