package com.alrelor.android.app.listen.resources;

/**
 * Empty, so no menu resource id is reachable through this class.
 */
public final class MenuResources {
}
