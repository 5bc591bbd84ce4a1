/*
 * Fills the summary layout from three arguments the caller supplies: total_questions,
 * correct_questions and percentage. The percentage is shown as given, not computed here; a missing
 * argument shows as 0.
 */
package com.garnero.pst_jest_iba_test_teachers_guide.mcqs_quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.garnero.pst_jest_iba_test_teachers_guide.R;

import java.util.Locale;

/**
 * The score of a finished practice: total questions, correct answers and the percentage.
 */
public class McqsSummaryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mcqs_summary, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_total_questions)).setText("Total questions: " + args.getInt("total_questions"));
        ((TextView) view.findViewById(R.id.tv_correct_questions)).setText("Correct: " + args.getInt("correct_questions"));
        ((TextView) view.findViewById(R.id.tv_percentage)).setText(String.format(Locale.US, "Percentage: %.1f%%", args.getDouble("percentage")));
        // Locale.US keeps the decimal point as "." on any device, so 66.666 shows "Percentage:
        // 66.7%", with "%%" printing the literal percent sign.
        return view;
    }
}
