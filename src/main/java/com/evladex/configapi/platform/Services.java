/*
 * Looks up each platform service once, when the class initialises. Loading fails there if no
 * implementation is registered.
 */
package com.evladex.configapi.platform;

import com.evladex.configapi.platform.services.IConfigScreenHelper;

import java.util.ServiceLoader;

/**
 * The platform's implementations, found with {@link ServiceLoader} through META-INF/services.
 */
public class Services {
    public static final IConfigScreenHelper CONFIG_SCREEN = load(IConfigScreenHelper.class);

    public static <T> T load(Class<T> service) {
        // Takes the first provider found; if none is found, it throws a NullPointerException
        // naming the interface.
        return ServiceLoader.load(service).findFirst().orElseThrow(() -> new NullPointerException("Failed to load service for " + service.getName()));
    }
}
