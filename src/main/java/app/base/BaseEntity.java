/*
 * Empty base class with no state or behaviour, extended by DeviceStatus.
 */
package app.base;

public class BaseEntity {
}
