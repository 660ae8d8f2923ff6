// Stand-in for the platform's com.android.internal.util.Predicate, which Fresco 1.3.0's image
// pipeline uses and which newer Android releases (and so the SDK 35 host) no longer ship.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
