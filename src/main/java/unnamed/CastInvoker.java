/*
 * Wraps a stored value as a no-argument Kotlin function that returns it cast to m0 for kind 0 or
 * 1; any other kind throws NullPointerException.
 */
package unnamed;

import b.a.a.a.x0.c.m0;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CastInvoker extends Lambda implements Function0 {
    public final int kind;
    public final Object value;

    public CastInvoker(int kind, Object value) {
        super(0);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (m0) value;
            case 1:
                return (m0) value;
            default:
                throw null;
        }
    }
}
