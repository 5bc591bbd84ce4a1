/*
 * Lists syllabus units as categories in a searchable list, optionally narrowed to one subject or
 * class. onCreateView reads the arguments to set the toolbar title, the narrowing flags and at
 * most one of three modes: solved, quiz or essay. It then builds a CategoryAdapter from the chosen
 * units and all five flags. The options menu's SearchView passes each text change to that
 * adapter's filter.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.mcqs.adapter.CategoryAdapter;
import app.mcqs.adapter.ClassWiseFilter;
import app.mcqs.adapter.SubjectWiseFilter;
import app.mcqs.adapter.SyllabusUnit;

import com.garnero.pst_jest_iba_test_teachers_guide.MainActivity;
import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class McqCategoryFragment extends Fragment {

    public RecyclerView recyclerView;
    public CategoryAdapter adapter;
    public SearchView searchView;
    /**
     * All flags start false. The else-if chains below set at most one narrowing flag and at most
     * one mode flag.
     */
    public boolean solvedMode, quizMode, essayMode, subjectWise, classWise;
    /**
     * Read only together with their flag; the other number keeps its default of 0.
     */
    public int subjectType, classNumber;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mcq_category, container, false);

        // The quiz and essay branches below may overwrite this title.
        if (getArguments() != null && getArguments().containsKey("toolbar_title")){
            ((MainActivity) getActivity()).toolbar.setTitle(getArguments().getString("toolbar_title"));
        }

        recyclerView = view.findViewById(R.id.recycler_mcqs_category);

        if (getArguments() != null){

            // The key must be present and true. When both subject and class arguments are true,
            // the subject takes precedence.
            if (getArguments().containsKey("is_subject_wise") && getArguments().getBoolean("is_subject_wise")){
                subjectWise = getArguments().getBoolean("is_subject_wise");
                subjectType = getArguments().getInt("subject_type");
            }
            else if (getArguments().containsKey("is_class_wise") && getArguments().getBoolean("is_class_wise")){
                classWise = getArguments().getBoolean("is_class_wise");
                classNumber = getArguments().getInt("class_number");
            }
            else {
                subjectWise = false;
                classWise = false;
            }

            // Mode keys are tested only for presence, not value, so a key set to false still picks
            // that mode. The order of precedence is solved, then quiz, then essay.
            if (getArguments().containsKey("is_solved_mcqs")) {
                solvedMode = true;
            } else if (getArguments().containsKey("is_quiz_mcqs")){
                quizMode = true;

                // Quiz mode prefixes the given title with "Quiz: " or, without one, falls back to
                // a fixed title.
                if (getArguments() != null && getArguments().containsKey("toolbar_title")){
                    ((MainActivity) getActivity()).toolbar.setTitle("Quiz: " + getArguments().getString("toolbar_title"));
                }
                else {
                    ((MainActivity) getActivity()).toolbar.setTitle("Quiz Categories");
                }
            } else if (getArguments().containsKey("is_essay_questions")){
                essayMode = true;
                ((MainActivity) getActivity()).toolbar.setTitle("Essay Questions");
            }
        }

        // Narrow the units to the chosen subject or class, if any
        List<SyllabusUnit> syllabusUnits = new ArrayList<>();
        // With no narrowing, every default unit is shown.
        if (!subjectWise && !classWise) {
            syllabusUnits = SyllabusUnit.defaultUnits();
        } else if (subjectWise) {
            // The filter receives this fragment, whose fields were set just above.
            syllabusUnits = SyllabusUnit.defaultUnits().stream().filter(new SubjectWiseFilter(this)).collect(Collectors.toList());
        } else if (classWise) {
            syllabusUnits = SyllabusUnit.defaultUnits().stream().filter(new ClassWiseFilter(this)).collect(Collectors.toList());
        }

        // The adapter receives all five flags and gets no other information about the chosen mode.
        adapter = new CategoryAdapter(syllabusUnits, solvedMode, quizMode, essayMode, subjectWise, classWise);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The SearchView comes from the host's menu. Hiding the keyboard and dropping the focus
        // listener stops it acting on this fragment's activity after the view is gone.
        if (searchView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
            }
            searchView.setOnQueryTextFocusChangeListener(null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is never called and the search box is not set up.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The menu is not inflated here. The search item comes from the host's existing menu and
        // is made visible for this screen.
        MenuItem item = menu.findItem(R.id.menu_search);
        item.setVisible(true);

        searchView = (SearchView) item.getActionView();
        // Expanded and focused at once so the user can type without tapping the search icon first.
        searchView.setIconifiedByDefault(false);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setFocusableInTouchMode(true);
        searchView.requestFocusFromTouch();
        searchView.setQueryHint("Search...");
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchView, 0);
                    }
                } else {
                    // The query is cleared without submitting it when focus leaves, so the next
                    // focus starts from an empty box.
                    searchView.setQuery("", false);
                    searchView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
                    }
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to the SearchView's default behaviour.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // No null check is needed here because onCreateView assigns the adapter without
                // waiting for any data.
                adapter.filter.filter(newText);
                return false;
            }
        });
    }
}
