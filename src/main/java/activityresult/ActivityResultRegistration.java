/*
 * Immutable pairing of a contract with the callback that receives its result; both are final and
 * set once in the constructor.
 */
package activityresult;

public final class ActivityResultRegistration {
    public final b_2 callback;
    public final e.b_2 contract;

    public ActivityResultRegistration(e.b_2 contract, b_2 callback) {
        f7.j_2.e(callback, "callback");
        f7.j_2.e(contract, "contract");
        this.callback = callback;
        this.contract = contract;
    }
}
