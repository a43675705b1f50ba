/*
 * An empty BaseEntity subclass that declares no fields or methods of its own.
 */
package app.device.connect;

import app.base.BaseEntity;

public final class PlaceholderVM extends BaseEntity {
}
