package app.sdk.event;

/**
 * Event handed to SdkModule.onEvent
 */
public class SdkEvent {
}
