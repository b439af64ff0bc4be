/*
 * Wraps a callback, taking either no argument or one argument, plus an optional guard that is
 * checked on every call. execute() runs only the Action0 and execute(T) runs only the Action1, so
 * calling the form the command wasn't built with does nothing.
 */
package com.telvovan.command;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

public class ActionCommand<T> {
    private Action0 execute0;
    private Func0<Boolean> canExecute0;
    private Action1<T> execute1;

    public ActionCommand(Action0 execute0) {
        this.execute0 = execute0;
    }

    public ActionCommand(Action1<T> execute1) {
        this.execute1 = execute1;
    }

    public ActionCommand(Action0 execute0,
                         Func0<Boolean> canExecute0) {
        this.execute0 = execute0;
        this.canExecute0 = canExecute0;
    }

    public ActionCommand(Action1<T> execute1,
                         Func0<Boolean> canExecute0) {
        this.execute1 = execute1;
        this.canExecute0 = canExecute0;
    }

    public void execute() {
        if (execute0 != null && canExecute0()) {
            execute0.call();
        }
    }

    /**
     * A missing guard counts as allowed; otherwise the guard is called again on every execute, so
     * its answer can change between calls.
     */
    private boolean canExecute0() {
        return canExecute0 == null || canExecute0.call();
    }

    public void execute(T object) {
        if (execute1 != null && canExecute0()) {
            execute1.call(object);
        }
    }
}
