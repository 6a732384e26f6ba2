/*
 * Abstract launcher that exposes its contract and starts a launch from one untyped input.
 */
package activityresult;

public abstract class ActivityResultLauncher {
    public abstract e.b_2 getContract();

    public abstract void launch(Object input);
}
