package com.wl.util;

import android.util.LongSparseArray;

/**
 * Sparse array keyed by long ids (int keys widen), in ascending key order.
 */
public class XSparseArray<E> extends LongSparseArray<E> {
}
