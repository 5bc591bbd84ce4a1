/*
 * Lists syllabus units in a RecyclerView and supports text filtering. Each row shows a label built
 * from the unit's grade, subject, unit number and title, with a randomly tinted divider. The
 * filter matches against the same label the row shows; publishResults then swaps the matches into
 * the shown list and records searchQuery, and onBindViewHolder highlights that text. A row click
 * bundles the unit's id and file name and navigates to solved MCQs, quiz settings, short questions
 * or practice, depending on flags set at construction. It then notifies the hosting context, which
 * must be both a CategoryActionListener and a MainActivity.
 */
package app.mcqs.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.util.ViewHelpers;

import com.garnero.pst_jest_iba_test_teachers_guide.MainActivity;
import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    /**
     * The rows on screen and the only list that onBindViewHolder, getItemCount and onClick read;
     * its contents change whenever a filter result is published.
     */
    public List<SyllabusUnit> filteredCategories;
    public List<SyllabusUnit> allCategories; // full list
    public CategoryActionListener listener;
    public Context context;
    /**
     * Selects the solved-MCQs destination in onClick and takes priority; showQuizSettings and
     * showShortQuestions are checked only when it is false.
     */
    public boolean solvedOnly;
    public final boolean showQuizSettings;
    public final boolean showShortQuestions;
    /**
     * Text of the last published non-empty filter, or null when there is none; only publishResults
     * sets it, and onBindViewHolder highlights it.
     */
    public String searchQuery;
    /**
     * With useTitleOnly set, rows show the title alone and are filtered by it, and showClassNumber
     * is not consulted.
     */
    public boolean useTitleOnly = false;

    public boolean showClassNumber = false;

    public CategoryAdapter(List<SyllabusUnit> categories, boolean solvedOnly, boolean showQuizSettings, boolean showShortQuestions, boolean useTitleOnly, boolean showClassNumber) {
        filteredCategories = categories;
        // The copy is what the filter searches. publishResults clears filteredCategories, which is
        // the caller's list, so without this copy the units dropped by one search could not return
        // when the search is widened or cleared.
        allCategories = new ArrayList<>(categories); // keep a full backup
        this.solvedOnly = solvedOnly;
        this.showQuizSettings = showQuizSettings;
        this.showShortQuestions = showShortQuestions;
        this.useTitleOnly = useTitleOnly;
        this.showClassNumber = showClassNumber;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        context = parent.getContext();
        // The parent's context must implement CategoryActionListener, or this cast throws
        // ClassCastException; onClick also casts the same context to MainActivity.
        listener = (CategoryActionListener) parent.getContext();
        View view = ViewHelpers.inflate(parent, R.layout.list_item_mcqs_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        String valueToUse;
        // Builds the row label. For example, grade 9, subject Physics, unit 3 and title Motion
        // give "Class 9 Physics", a line break, then "Unit 3 Motion". Grade 0 replaces the class
        // part with "Combined Classes - Physics".
        if (useTitleOnly) {
            valueToUse = filteredCategories.get(position).title;
        }
        else {
            if (showClassNumber) {
                if (filteredCategories.get(position).grade == 0) {
                    valueToUse = "Combined Classes - " + filteredCategories.get(position).subject + "\nUnit " + filteredCategories.get(position).unitNumber + " " + filteredCategories.get(position).title;
                } else {
                    valueToUse = "Class " + filteredCategories.get(position).grade + " " + filteredCategories.get(position).subject + "\nUnit " + filteredCategories.get(position).unitNumber + " " + filteredCategories.get(position).title;
                }
            } else {
                if (filteredCategories.get(position).grade == 0) {
                    valueToUse = "Combined Classes - " + filteredCategories.get(position).subject + "\n" + "Unit " + filteredCategories.get(position).unitNumber + " " + filteredCategories.get(position).title;
                } else {
                    valueToUse = "Class " + filteredCategories.get(position).grade + " " + filteredCategories.get(position).subject + "\n" + "Unit " + filteredCategories.get(position).unitNumber + " " + filteredCategories.get(position).title;
                }
            }
        }
        // The search ignores case, but the wrapped text keeps the label's own case. For the query
        // "unit" on the label above, indexOf on the lowercased label finds position 16. The
        // substring taken from the original label is "Unit", and every "Unit" in the label is
        // wrapped in a yellow font tag before HtmlCompat renders it.
        if (searchQuery != null && searchQuery.length() > 0) {
            int startPos = valueToUse.toLowerCase().indexOf(searchQuery.toLowerCase());
            int endPos = startPos + searchQuery.length();
            if (startPos != -1) {
                String matched = valueToUse.substring(startPos, endPos);
                valueToUse = valueToUse.replace(matched, "<font color='#FFEB3B'>" + matched + "</font>");
            }
        }

        ViewHelpers.setCounterText(position, 1, categoryViewHolder.counterView);
        categoryViewHolder.titleView.setText(HtmlCompat.fromHtml(valueToUse, HtmlCompat.FROM_HTML_MODE_COMPACT));
        // A fresh colour is drawn on each bind, so a row's divider changes whenever the row is
        // rebound or scrolled back into view.
        Random random = new Random();
        // nextInt(2345678) gives 0 to 2345677, so rand_num lies in 10000000..12345677, which is
        // hex 989680..BC614D. That is always six hex digits, which Color.parseColor reads as an
        // opaque RRGGBB colour whose red part runs from 0x98 to 0xBC.
        int rand_num = random.nextInt(2345678) + 10000000;
        String randomColorCode = "#" + Integer.toHexString(rand_num);
        categoryViewHolder.dividerView.setBackgroundColor(Color.parseColor(randomColorCode));
    }

    @Override
    public int getItemCount() {
        return filteredCategories.size();
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<SyllabusUnit> filteredList = new ArrayList<>();
            // An empty constraint restores every unit in its original order. The check is on the
            // untrimmed text, so a lone space takes the else branch and trims to an empty pattern,
            // which every label contains.
            if (constraint.toString().isEmpty()) {
                filteredList.addAll(allCategories);
            } else {
                // Matching uses the same label format as onBindViewHolder, so a unit passes when
                // the trimmed, lowercased query appears anywhere in the text the user sees.
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (SyllabusUnit unit : allCategories) {
                    String valueToUse;
                    if (useTitleOnly) {
                        valueToUse = unit.title;
                    }
                    else {
                        if (showClassNumber) {
                            if (unit.grade == 0) {
                                valueToUse = "Combined Classes - " + unit.subject + "\nUnit " + unit.unitNumber + " " + unit.title;
                            } else {
                                valueToUse = "Class " + unit.grade + " " + unit.subject + "\nUnit " + unit.unitNumber + " " + unit.title;
                            }
                        } else {
                            if (unit.grade == 0) {
                                valueToUse = "Combined Classes - " + unit.subject + "\n" + "Unit " + unit.unitNumber + " " + unit.title;
                            } else {
                                valueToUse = "Class " + unit.grade + " " + unit.subject + "\n" + "Unit " + unit.unitNumber + " " + unit.title;
                            }
                        }
                    }
                    if (valueToUse.toLowerCase().contains(filterPattern)) {
                        filteredList.add(unit);
                    }
                }
            }

            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the same list object the rows read from, so the caller's list
            // changes too. searchQuery is set here, on the main thread, together with the list it
            // filtered; empty input clears it.
            searchQuery = constraint.toString().isEmpty() ? null : constraint.toString();
            filteredCategories.clear();
            filteredCategories.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public Filter getFilter(){
        return filter;
    }


    public interface CategoryActionListener {
        void onCategoriesUpdated();
    }

    /**
     * Holds one row's views and handles its click; it reads the outer adapter's fields, so each
     * holder is tied to this adapter instance.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public View dividerView;
        public TextView titleView;
        public TextView counterView;

        public CategoryViewHolder(View itemView) { // view is inflated item layout
            super(itemView);
            counterView = itemView.findViewById(R.id.tv_item_facts_category_counter);
            titleView = itemView.findViewById(R.id.tv_item_facts_category);
            dividerView = itemView.findViewById(R.id.divider_facts_category);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // When getAdapterPosition() is above 1 and AppUtils.hasAccess is false, the click does nothing.
            if (getAdapterPosition() > 1 && !AppUtils.hasAccess(context)) {
                return;
            }
            // Every destination receives category_id and mcq_chapter_file_name. The branches below
            // add their own extras and, except for quiz settings, set the toolbar title.
            Bundle args = new Bundle();
            args.putInt("category_id",
                    filteredCategories.get(getAdapterPosition()).id);
            args.putString("mcq_chapter_file_name",
                    filteredCategories.get(getAdapterPosition()).fileName);
            // solvedOnly wins over showQuizSettings, which wins over showShortQuestions; with none
            // of them set, the click opens practice.
            if (solvedOnly) {
                // Navigates first, then sets the toolbar title: grade 9, unit 3 and title Motion
                // give "Cl: 9 Ch: 3 Motion", and grade 0 shows as "Cl: 0".
                Navigation.findNavController(v).navigate(R.id.action_mcqCategoryFragment_to_solvedMcqsFragment, args, null);
                ((MainActivity) context).toolbar.setTitle("Cl: " + filteredCategories.get(getAdapterPosition()).grade + " Ch: " + filteredCategories.get(getAdapterPosition()).unitNumber + " " + filteredCategories.get(getAdapterPosition()).title);
            }
            else {
                if (showQuizSettings) {
                    // category_name follows the label's class part: grade 9 gives "Class 9 Ch: 3
                    // Motion", and grade 0 with subject Physics gives "Combined Classes - Physics
                    // Ch: 3 Motion".
                    String categoryName = "";
                    if(filteredCategories.get(getAdapterPosition()).grade!=0){
                        categoryName = "Class "+filteredCategories.get(getAdapterPosition()).grade;
                    }
                    else{
                        categoryName = "Combined Classes - "+filteredCategories.get(getAdapterPosition()).subject;
                    }
                    categoryName += " Ch: " + filteredCategories.get(getAdapterPosition()).unitNumber + " " + filteredCategories.get(getAdapterPosition()).title;
                    args.putString("category_name",categoryName);
                    Navigation.findNavController(v).navigate(R.id.action_mcqCategoryFragment_to_quizSettingsFragment, args, null);
                    // This branch calls the listener and onNavigated itself before returning,
                    // so each still runs exactly once per click.
                    listener.onCategoriesUpdated();
                    ((MainActivity) context).onNavigated();
                    return;
                }
                else
                {
                    if (showShortQuestions) {
                        // The unit's file name goes in under both mcq_chapter_file_name and
                        // short_question_file_name. The toolbar here shows only class and subject,
                        // for example "Class 9 Physics".
                        args.putString("short_question_file_name",
                                filteredCategories.get(getAdapterPosition()).fileName);
                        Navigation.findNavController(v).navigate(R.id.shortQuestionsFragment, args, null);
                        ((MainActivity) context).toolbar.setTitle("Class " + filteredCategories.get(getAdapterPosition()).grade + " " + filteredCategories.get(getAdapterPosition()).subject);
                    } else {
                        Navigation.findNavController(v).navigate(R.id.mcqsPracticeFragment, args, null);
                        ((MainActivity) context).toolbar.setTitle("Cl: " + filteredCategories.get(getAdapterPosition()).grade + " Ch: " + filteredCategories.get(getAdapterPosition()).unitNumber + " " + filteredCategories.get(getAdapterPosition()).title);
                    }
                }
            }
            // Reached by the solved, short-question and practice branches, so the listener and
            // MainActivity.onNavigated run after navigation has been requested.
            listener.onCategoriesUpdated();
            ((MainActivity) context).onNavigated();
        }
    }
}
