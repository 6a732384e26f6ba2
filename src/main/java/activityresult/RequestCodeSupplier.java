/*
 * Zero-argument function object whose invoke yields a fresh request code; one shared INSTANCE is
 * exposed.
 */
package activityresult;

import f7.l_2;

public final class RequestCodeSupplier extends l_2 implements e7.a_2 {
    public static final RequestCodeSupplier INSTANCE = new RequestCodeSupplier(0);

    public RequestCodeSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        // Random request code at or above 65536
        return Integer.valueOf(i7.d_2.b.b(2147418112) + 65536);
    }
}
