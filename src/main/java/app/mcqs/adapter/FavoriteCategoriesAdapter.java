/*
 * Lists syllabus units as numbered rows in list_item_mcqs_category and sends a tapped row to the
 * favorites screen for that unit. onBindViewHolder fills each row's title and 1-based counter from
 * units. Each UnitViewHolder listens for its own clicks and looks its unit up again by the row's
 * current position. The list is kept by reference, so changes to it show only after the adapter is
 * notified.
 */
package app.mcqs.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewHelpers;

import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.util.List;

/**
 * The units that have favorites, in CategoryAdapter's rows. A row opens the unit's favorites.
 */
public class FavoriteCategoriesAdapter extends RecyclerView.Adapter<FavoriteCategoriesAdapter.UnitViewHolder> {

    public final List<SyllabusUnit> units;

    public FavoriteCategoriesAdapter(List<SyllabusUnit> units) {
        this.units = units;
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(ViewHelpers.inflate(parent, R.layout.list_item_mcqs_category, parent, false));
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, int position) {
        SyllabusUnit unit = units.get(position);
        // Class 0 stands for combined classes: grade 0, subject "Maths", unit 3 "Sets" shows
        // "Combined Classes - Maths", then "Unit 3 Sets" on the next line, while grade 5 shows
        // "Class 5 Maths".
        String classLabel = unit.grade == 0 ? "Combined Classes - " : "Class " + unit.grade + " ";
        // Offset 1 makes the first row read "1" instead of "0".
        ViewHelpers.setCounterText(position, 1, holder.counterView);
        holder.titleView.setText(classLabel + unit.subject + "\nUnit " + unit.unitNumber + " " + unit.title);
    }

    @Override
    public int getItemCount() {
        return units.size();
    }

    public class UnitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView counterView;

        public UnitViewHolder(View itemView) {
            super(itemView);
            counterView = itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleView = itemView.findViewById(R.id.tv_item_facts_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The unit is read at click time from the holder's current adapter position, since a
            // recycled holder shows different units over time.
            SyllabusUnit unit = units.get(getAdapterPosition());
            Bundle args = new Bundle();
            // The categoryWiseFavoriteMcqsFragment destination receives the unit id and the
            // question file name under these two keys.
            args.putInt("category_id", unit.id);
            args.putString("mcq_file_name", unit.fileName);
            Navigation.findNavController(v).navigate(R.id.categoryWiseFavoriteMcqsFragment, args);
        }
    }
}
