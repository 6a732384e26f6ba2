/*
 * Abstract base for handlers. Subclasses supply a fresh state through createState and produce a
 * result from a context through resolve. The status checks test which marker type the concrete
 * subclass implements. bind, reset and onInput do nothing unless a subclass overrides them.
 */
package app.common;

import state.HandlerState;

import binding.Binding;

import active.ActiveState;

import results.HandlerResult;
import results.SuspendedState;

public abstract class BaseHandler {

    public abstract HandlerState createState();

    public abstract HandlerResult resolve(HandlerContext binding);

    // The answer depends on which concrete handler type this instance is.
    public boolean isActive() {
        return this instanceof ActiveState;
    }

    public boolean isPaused() {
        return this instanceof SuspendedState;
    }

    public boolean isReady(HandlerState binding) {
        return this instanceof SuspendedState;
    }

    public void bind(Binding binding) {

    }

    public void reset() {

    }

    public void onInput(CharSequence input) {

    }


}
