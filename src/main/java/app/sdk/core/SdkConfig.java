package app.sdk.core;

/**
 * SDK configuration, held by ModuleRegistry
 */
public class SdkConfig {
}
