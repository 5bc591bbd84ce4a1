/*
 * Builds one list row for each distinct subject, or each distinct class, found in
 * SyllabusUnit.defaultUnits(), and on a tap opens the MCQs hub with arguments naming that choice.
 * The rows and their argument bundles are prepared together in one map, so a row's position leads
 * back to its bundle through its title.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.mcqs.adapter.SyllabusUnit;

import com.garnero.pst_jest_iba_test_teachers_guide.MainActivity;
import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the subjects, or with "is_class_wise" the classes, of the syllabus. One opens the MCQs hub
 * scoped to it.
 */
public class SubjectWiseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Missing arguments mean the subject-wise list.
        boolean classWise = getArguments() != null && getArguments().getBoolean("is_class_wise");
        // title -> arguments for the MCQs hub, in the order of defaultUnits()
        Map<String, Bundle> choices = new LinkedHashMap<>();
        for (SyllabusUnit unit : SyllabusUnit.defaultUnits()) {
            // Class-wise titles group units by grade, with grade 0 shown as "Combined Classes";
            // units of grades 0, 6 and 6 give the two rows "Combined Classes" and "Class 6".
            String title = !classWise ? unit.category : unit.grade == 0 ? "Combined Classes" : "Class " + unit.grade;
            // The first unit with a given title builds its bundle; later units with the same title
            // are skipped, and the LinkedHashMap keeps the titles in first-seen order.
            if (!choices.containsKey(title)) {
                Bundle args = new Bundle();
                args.putBoolean(classWise ? "is_class_wise" : "is_subject_wise", true);
                // Class-wise sends the grade as class_number; subject-wise sends the unit's
                // categoryId as subject_type.
                args.putInt(classWise ? "class_number" : "subject_type", classWise ? unit.grade : unit.categoryId);
                args.putString("toolbar_title", title);
                choices.put(title, args);
            }
        }
        List<String> titles = new ArrayList<>(choices.keySet());
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener((parent, row, position, id) -> {
            // navigate runs before onNavigated, which then hides the keyboard.
            Navigation.findNavController(parent).navigate(R.id.mcqsFragment, choices.get(titles.get(position)));
            ((MainActivity) getActivity()).onNavigated();
        });
        return listView;
    }
}
