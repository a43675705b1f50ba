// Stand-in for the Bluetooth LE library that no registry serves: the scanner's state.
package o.b.a.d;

public enum c {
    STATE_IDLE, STATE_SCANNING
}
