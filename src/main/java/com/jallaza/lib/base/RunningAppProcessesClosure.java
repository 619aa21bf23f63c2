/*
 * AspectJ around-closure for the getRunningAppProcesses call: its state array holds the
 * ActivityManager and the join point, and run passes them to
 * BaseApplication.getRunningAppProcesses for the actual call.
 */
package com.jallaza.lib.base;

import android.app.ActivityManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RunningAppProcessesClosure extends AroundClosure {

    public RunningAppProcessesClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Depends on the order in which isMainProcess filled the array: the manager first, then
        // the join point.
        return BaseApplication.getRunningAppProcesses((ActivityManager) state[0], (JoinPoint) state[1]);
    }
}
