/*
 * Makes the tapped row the only selected language. Each bean in the adapter is marked selected
 * exactly when its index equals the stored position, and the adapter is told to redraw.
 */
package app.setting;

import android.view.View;

import com.dratazo.wheelchair.bean.LanguageBean;

public final class LanguageItemClickListener implements View.OnClickListener {
    public final LanguageAdapter adapter;
    public final int position;

    public LanguageItemClickListener(LanguageAdapter languageAdapter, int i) {
        this.adapter = languageAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // Select only the clicked language
        int i = 0;
        for (LanguageBean t : this.adapter.dataList) {
            // The counter turns negative only after int overflow, which throwIndexOverflow reports
            // as an exception.
            if (i >= 0) {
                t.setSelected(i == this.position);
                this.adapter.notifyDataSetChanged();
                i++;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
