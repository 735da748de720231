/*
 * Small holder whose three slots are filled differently by each constructor and read by the two
 * methods. setArguments treats first as an f7.b_2 and writes both arguments into its a and b. The
 * method b removes the key held in second from the object in first's field a, under that object's
 * lock, and then cancels the ScheduledFuture in third without interrupting it.
 */
package common;

import dk.h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import app.theme.k_2;

import s6.w_2;

import uk.j_2;

import z6.f_2;

import zb.i_2;

// Holds up to three values whose meaning depends on the constructor used.
public final class CancellableTask implements zb.d_2 {
    public final Object first;
    public Object second;
    public Object third;

    public CancellableTask(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Returns third unchanged; only the object in the first slot is modified.
     */
    public final Object setArguments(Object arguments, Object obj) {
        f7.b_2 frameInfo = (f7.b_2) first;
        frameInfo.a = arguments;
        frameInfo.b = obj;
        return third;
    }

    @Override
    public final void b(i_2 task) {
        ya.c_2 owner = (ya.c_2) first;
        String key = (String) second;
        Future future = (ScheduledFuture) third;
        // The removal is synchronized on the same object it edits, and it happens before the
        // cancel.
        synchronized (owner.a) {
            owner.a.remove(key);
        }
        // Passing false lets a run already in progress finish and stops only runs that have not
        // started.
        future.cancel(false);
    }

    /**
     * Builds two lists in step with the input, each holding one value per mask, and keeps the
     * input itself in third.
     */
    public CancellableTask(List masks) {
        this.third = masks;
        first = new ArrayList<>(masks.size());
        second = new ArrayList<>(masks.size());
        for (int i = 0; i < masks.size(); i++) {
            ((List) first).add(((f_2) masks.get(i)).b.a());
            y6.d_2 opacity = ((f_2) masks.get(i)).c;
            ((List) second).add(opacity.a());
        }
    }

    public CancellableTask(j_2 owner, ik.d_2 descriptor) {
        this.first = owner;
        second = descriptor;
        // third starts as an empty ConcurrentHashMap.
        third = new ConcurrentHashMap<>();
    }

    public CancellableTask(w_2 value) {
        // first starts as a new f7.b_2, which setArguments later fills.
        first = new f7.b_2<>();
        this.third = null;
        this.third = value;
    }

    public CancellableTask(h classifierDescriptor, List arguments, CancellableTask outer) {
        // Each argument is passed to k_2.g with its name before it is stored.
        k_2.g(classifierDescriptor, "classifierDescriptor");
        k_2.g(arguments, "arguments");
        first = classifierDescriptor;
        second = arguments;
        this.third = outer;
    }
}
