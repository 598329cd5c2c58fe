/*
 * Keeps the SDK's configuration in static fields, and each static accessor is synchronized on the
 * class. configure builds the single registry and stores the version. Until it runs, getInstance
 * and getVersion return null and isConfigured is false. configureSecureLog sets the logger
 * separately, building it through ProviderFactory from the handler.
 */
package util.config;

import util.io2.SecureBytesFactory;
import util.logging.LogHandler;
import util.logging.Logger;
import util.provider.ProviderFactory;
import util.security.RootDetector;

/**
 * The SDK's configuration: the secure container factory and root detector it was configured with,
 * its version and its logger.
 */
public final class ConfigurationRegistry {
    private static ConfigurationRegistry instance;
    private static Logger logger;
    private static String version;

    private final SecureBytesFactory secureContainerFactory;
    private final RootDetector rootDetector;

    private ConfigurationRegistry(SecureBytesFactory secureContainerFactory, RootDetector rootDetector) {
        this.secureContainerFactory = secureContainerFactory;
        this.rootDetector = rootDetector;
    }

    /**
     * Configures the SDK; until then getInstance() returns null.
     */
    public static synchronized void configure(SecureBytesFactory secureContainerFactory, RootDetector rootDetector, String sdkVersion) {
        // A second call replaces the registry, but references that callers took earlier keep the
        // old factory and detector.
        instance = new ConfigurationRegistry(secureContainerFactory, rootDetector);
        version = sdkVersion;
    }

    public static synchronized ConfigurationRegistry getInstance() {
        return instance;
    }

    public static synchronized boolean isConfigured() {
        return instance != null;
    }

    public static synchronized Logger configureSecureLog(LogHandler handler) {
        // The logger is only stored and returned here, and each call overwrites the previous one.
        logger = ProviderFactory.create(handler);
        return logger;
    }

    public static synchronized String getVersion() {
        return version;
    }

    public SecureBytesFactory getSecureContainerFactory() {
        return secureContainerFactory;
    }

    public RootDetector getRootDetector() {
        return rootDetector;
    }
}
