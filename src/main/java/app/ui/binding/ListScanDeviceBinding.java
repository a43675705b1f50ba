/*
 * Binds a scan-result row: inflate builds the row layout, looks up its two text views by ID and
 * returns them wrapped with the root. A missing view throws NullPointerException naming its
 * resource ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratazo.wheelchair.R;

public final class ListScanDeviceBinding {
    public final LinearLayout root;

    public final TextView tvMac;

    public final TextView tvName;

    public ListScanDeviceBinding(LinearLayout rootView,
                                 TextView tvMac, TextView tvName) {
        this.root = rootView;
        this.tvMac = tvMac;
        this.tvName = tvName;
    }

    public static ListScanDeviceBinding inflate(LayoutInflater inflater,
                                                ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view by hand, so parent may be null only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.list_scan_device, parent, false);
        if (attachToParent) {
            // Because the view is added before the lookups, a missing child still leaves it
            // attached to parent when the exception is thrown.
            parent.addView(root);
        }
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the ID that
        // failed, which the code after the block reports.
        missingId: {
            id = R.id.tvMac;
            TextView tvMac = root.findViewById(id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = root.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated layout's root is not a
            // LinearLayout.
            return new ListScanDeviceBinding(
                    (LinearLayout) root,
                    tvMac,
                    tvName);
        }
        // Turns the failing ID into its resource name, such as a package-qualified id/tvName, for
        // the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
