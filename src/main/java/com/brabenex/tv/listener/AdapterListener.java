/*
 * Empty listener interface that declares no methods for implementers.
 */
package com.brabenex.tv.listener;

public interface AdapterListener {
}
