/*
 * Declares a final holder class that has no constants or other members.
 */
package com.alrelor.android.app.listen.resources;

public final class AttrResources {
}
