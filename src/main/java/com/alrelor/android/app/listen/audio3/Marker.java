/*
 * Declares an empty interface with no methods or constants to implement.
 */
package com.alrelor.android.app.listen.audio3;

public interface Marker {
}
