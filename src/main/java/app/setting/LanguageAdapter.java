/*
 * Lists the selectable languages, one row per LanguageBean in dataList, showing its display name
 * and a check icon only on selected entries. Row views are inflated and their child views found by
 * hand into an ItemBinding. Each bind attaches a LanguageItemClickListener that makes that row the
 * only selection.
 */
package app.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratazo.wheelchair.R;
import com.dratazo.wheelchair.bean.LanguageBean;

import java.util.ArrayList;

import app.ui.binding.ItemBinding;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Filled by LanguageListObserver and read by LanguageConfirmClickListener to find the chosen
     * language.
     */
    public final ArrayList<LanguageBean> dataList = new ArrayList<>();

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_language_setting, viewGroup, false);
        // Remembers which view is looked up, for the error message
        int missingId = R.id.ivCheck;
        ImageView icon = (ImageView) view.findViewById(R.id.ivCheck);
        if (icon != null) {
            // If ivCheck exists but tvLanguage does not, missingId already holds tvLanguage when
            // the throw below reads it, so the message names the view that was not found.
            missingId = R.id.tvLanguage;
            TextView titleText = (TextView) view.findViewById(R.id.tvLanguage);
            if (titleText != null) {
                // The cast requires the layout's root view to be a LinearLayout.
                ItemBinding itemBinding = new ItemBinding((LinearLayout) view, icon, titleText);
                return new LanguageViewHolder(itemBinding);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder languageViewHolder, int i) {
        LanguageBean languageBean = this.dataList.get(i);
        TextView textView = languageViewHolder.binding.titleText;
        textView.setText(languageBean.getLanguageShowName());
        ImageView imageView = languageViewHolder.binding.icon;
        // 0 shows the check icon (VISIBLE) and 8 removes it (GONE).
        imageView.setVisibility(languageBean.getSelected() ? 0 : 8);
        // The position is fixed at bind time, so rows must be rebound after the list changes
        // order, as notifyDataSetChanged does.
        languageViewHolder.itemView.setOnClickListener(new LanguageItemClickListener(this, i));
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final ItemBinding binding;

        public LanguageViewHolder(ItemBinding itemBinding) {
            super(itemBinding.rootView);
            this.binding = itemBinding;
        }
    }
}
